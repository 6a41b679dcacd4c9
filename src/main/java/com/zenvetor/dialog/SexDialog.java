/*
 * Bottom-anchored, full-width dialog offering three sex choices. Each button stores the matching
 * localized string, sends an "action_modify" broadcast and dismisses the dialog. getSex returns
 * the last choice, or null before any button has been pressed.
 */
package com.zenvetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;

public class SexDialog extends Dialog {

    private Activity activity;
    private String sex;

    public SexDialog(Activity context) {
        this(context,R.style.BottomDialog);
        // Assigned only after the private constructor has bound the click handlers; the handlers
        // read strings through it, so the dialog is built through this constructor.
        activity=context;
    }

    private SexDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_sex);
        ButterKnife.bind(this);
        // Anchors the window at the bottom and sets its width to the full screen width in pixels.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width= getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.tvMale) protected void male(){
        sex= activity.getString(R.string.sexdialog_male);
        // The broadcast intent carries no extras, so the choice can be read only through getSex.
        getContext().sendBroadcast(new Intent("action_modify"));
        dismiss();
    }
    @OnClick(R.id.tvFemale) protected void female(){
        sex= activity.getString(R.string.sexdialog_emale);
        getContext().sendBroadcast(new Intent("action_modify"));
        dismiss();
    }
    @OnClick(R.id.tvSecrecy) protected void secrecy(){
        sex= activity.getString(R.string.sexdialog_secrecy);
        getContext().sendBroadcast(new Intent("action_modify"));
        dismiss();
    }

    public String getSex(){
        return sex;
    }

}
