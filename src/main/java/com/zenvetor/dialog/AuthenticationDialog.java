/*
 * Shows a dialog with a title and an action label. When the label is tapped, it opens the
 * authentication screen chosen by an integer state code and closes itself. The four-argument
 * constructor first chains to the theme constructor, which sets the layout and binds the views.
 * Only then does it store the texts, state and context and fill the views, so setText never runs
 * on unbound fields.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.ui.activity.AuthenticationStatusActivity;
import com.zenvetor.ui.activity.AutoNameAuthentication;
import com.zenvetor.ui.activity.BankCardAuthenticationActivity;
import com.zenvetor.ui.activity.Credentials;
import com.zenvetor.ui.activity.NoCardRegisterActivity;

public class AuthenticationDialog extends Dialog {
    @Bind(R.id.tv_dgTitle)
    TextView tvDgTitle;
    @Bind(R.id.tv_dgState)
    TextView tvDgState;
    private String strTitle;
    private String strState;
    /**
     * State code read by dgState. Values other than 0 and 2 through 10 make a tap do nothing and
     * leave the dialog open.
     */
    private int state;
    /**
     * Set only by the four-argument constructor; dgState uses it to start every activity.
     */
    private Context context;

    public AuthenticationDialog(Context context, String strTitle, String strState, int state) {
        this(context, R.style.CardDialog);
        this.context = context;
        this.strTitle = strTitle;
        this.strState = strState;
        this.state = state;
        tvDgTitle.setText(strTitle);
        tvDgState.setText(strState);
    }

    /**
     * Sets the content view and binds tvDgTitle and tvDgState; the four-argument constructor
     * depends on this having run first.
     */
    public AuthenticationDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_authentication);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_dgState)
    public void dgState() {
        // Each handled code starts one activity and then dismisses. Codes 0 and 2 open
        // AutoNameAuthentication, 4 and 5 open Credentials, 7 and 8 open
        // BankCardAuthenticationActivity, and 10 opens NoCardRegisterActivity. Codes 3, 6 and 9
        // all open AuthenticationStatusActivity and differ only in the "current" extra, which is
        // 1, 2 or 3. For example, state 6 starts it with current set to 2.
        switch (state) {
            case 0:
                context.startActivity(new Intent(context, AutoNameAuthentication.class));
                dismiss();
                break;
            case 2:
                //审核未通过
                context.startActivity(new Intent(context, AutoNameAuthentication.class));
                dismiss();
                break;
            case 3:
                //审核中
                context.startActivity(new Intent(context, AuthenticationStatusActivity.class).putExtra("current", 1));
                dismiss();
                break;
            case 4:
                context.startActivity(new Intent(context, Credentials.class));
                dismiss();
                //去补充资料
                break;
            case 5:
                //重新修改
                context.startActivity(new Intent(context, Credentials.class));
                dismiss();
                break;
            case 6:
                //审核中
                context.startActivity(new Intent(context, AuthenticationStatusActivity.class).putExtra("current", 2));
                dismiss();
                break;
            case 7:
                context.startActivity(new Intent(context, BankCardAuthenticationActivity.class));
                dismiss();
                //去绑定银行卡
                break;
            case 8:
                context.startActivity(new Intent(context, BankCardAuthenticationActivity.class));
                dismiss();
                //重新修改
                break;
            case 9:
                context.startActivity(new Intent(context, AuthenticationStatusActivity.class).putExtra("current", 3));
                dismiss();
                //审核中
                break;
            case 10:
                context.startActivity(new Intent(context, NoCardRegisterActivity.class));
                dismiss();
                //注册第一笔订单
                break;
            default:
                break;
        }
    }
}
