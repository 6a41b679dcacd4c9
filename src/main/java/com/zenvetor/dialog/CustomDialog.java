/*
 * A dialog built with the given theme resource, whose content view is set from the given layout
 * resource in the constructor.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 使用给定样式和布局的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
