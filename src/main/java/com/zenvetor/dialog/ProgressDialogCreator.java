package com.zenvetor.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenvetor.R;

/**
 * 进度条
 */
public class ProgressDialogCreator {

    /**
     * 创建一个进度条的Dialog
     *
     * @param context      --上下文
     * @param isCancelable --是否可以用后退键取消这个dialog
     * @param message      --进度条上的提示信息
     */
    public static ProgressDialog create(Context context, boolean isCancelable, String message) {
        // The dialog is only configured here. Callers show and dismiss it themselves.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    /**
     * 创建一个进度条的Dialog<br>
     * 相当于方法{@link #create(Context, boolean, String) create(context, isCancelable, context.getString(R.string.toast_loading))}
     *
     * @param context      --上下文
     * @param isCancelable --是否可以用后退键取消这个dialog
     * @see #create(Context, boolean, String)
     */
    public static ProgressDialog create(Context context, boolean isCancelable) {
        // The loading text is resolved from the given context, so it follows that context's
        // resources and locale.
        return create(context, isCancelable, context.getString(R.string.toast_loading));
    }
}
