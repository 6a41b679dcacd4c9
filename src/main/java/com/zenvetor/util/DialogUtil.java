/*
 * Builds Android dialogs whose window fills the screen width, wraps its content's height, and uses
 * a chosen gravity, animation and theme. BuilderLoading inflates the loading layout and passes it
 * through Builder. Builder records each setting in its own Params object and applies them all at
 * once in create(). Params defaults (shadow theme, cancelable, bottom gravity, bottom-rising
 * animation) stay in force unless a setter overrides them.
 */
package com.zenvetor.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvetor.R;

/**
 * Description:弹出框StyleUtil.
 *
 */

public class DialogUtil {
    /**
     * 加载框.
     *
     * @return 加载框Dialog
     */
    public static Dialog BuilderLoading(@NonNull Context context) {
        // Passing true gives the shadow theme and a dialog that cannot be cancelled.
        return BuilderLoading(context, true);
    }

    public static Dialog BuilderLoading(@NonNull Context context, boolean isCanCancel) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loding_layout, null, false);
        // isCanCancel drives two settings in opposite directions: true gives the shadow theme with
        // canCancel false, and false gives the no-shadow theme with canCancel true.
        return new DialogUtil.Builder(context, dialogView)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.Animation_Center_Lucency)
                .setShadow(isCanCancel)
                .setCanCancel(!isCanCancel)
                .create();
    }

    /**
     * Settings held by one Builder until create() reads them; the field initialisers are the
     * values used when no setter is called.
     */
    private static final class Params {
        private View layout;
        private boolean isShadow = true;
        private boolean canCancel = true;
        private int gravity = Gravity.BOTTOM;

        @StyleRes
        private int windowAnimations = R.style.Animation_Bottom_Rising;
    }

    public static class Builder {
        private Params params;
        private Context context;

        public Builder(Context context, View layout) {
            this.context = context;
            this.params = new Params();
            this.params.layout = layout;
        }

        public DialogUtil.Builder setShadow(boolean isShadow) {
            params.isShadow = isShadow;
            return this;
        }

        public DialogUtil.Builder setCanCancel(boolean canCancel) {
            params.canCancel = canCancel;
            return this;
        }

        public DialogUtil.Builder setWindowGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public DialogUtil.Builder setWindowAnimations(@StyleRes int animationsStyle) {
            params.windowAnimations = animationsStyle;
            return this;
        }

        public Dialog create() {
            Dialog dialog = new Dialog(context, params.isShadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            Window win = dialog.getWindow();
            // Clearing the decor view's padding lets the MATCH_PARENT width set below reach the
            // window's edges.
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The attributes are written back so the new width and height take effect.
            win.setAttributes(lp);
            win.setGravity(params.gravity);
            win.setWindowAnimations(params.windowAnimations);
            dialog.setContentView(params.layout);
            dialog.setCanceledOnTouchOutside(params.canCancel);
            // canCancel governs both outside touches and the back key, so the two cannot be set
            // apart through this builder.
            dialog.setCancelable(params.canCancel);
            return dialog;
        }
    }
}
