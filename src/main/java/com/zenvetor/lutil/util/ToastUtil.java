/*
 * Shows short toasts through the context stored in Lutil, so Lutil.init must have run first.
 * serverErr turns a failed LResponse into a message.
 */
package com.zenvetor.lutil.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.zenvetor.R;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;

/**
 * 提示工具
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(Lutil.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(Lutil.context.getString(resId));
    }

    /**
     * 网络请求失败的提示，responseCode 为 0 表示没有连上服务器
     */
    public static void serverErr(LResponse response) {
        // Any other code, for example 500, is filled into the server_err text as a format
        // argument.
        if (response.responseCode == 0)
            show(R.string.server_err_0);
        else
            show(Lutil.context.getString(R.string.server_err, response.responseCode));
    }

}
