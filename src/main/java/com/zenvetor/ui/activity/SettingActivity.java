/*
 * Settings screen where five rows open separate edit screens and the exit button logs the current
 * user out. bgExit shows a progress dialog and posts the user's token under request code Out. The
 * LRequestTool built in the constructor passes the reply to onResponse, which closes the dialog.
 * On success it removes the SIP account, clears the saved user and returns to LoginActivity.
 * ButterKnife binds the click handlers in onCreate and unbinds them in onDestroy.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.pjsip.SipServer;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

public class SettingActivity extends BaseActivity implements OnResponseListener {
    /**
     * Built with this activity as its listener, so every reply to a request it sends arrives in
     * onResponse.
     */
    private LRequestTool requestTool;
    /**
     * Request code that onResponse's switch uses to recognise the logout reply.
     */
    private static final int Out = 1;
    /**
     * The dialog is created only in bgExit, and sipServer is only read during logout.
     */
    private ProgressDialog dialog;    private SipServer sipServer;


    public SettingActivity() {
        requestTool = new LRequestTool(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // Must run after setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.linearPassword)
    public void modifyPassword() {
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    @OnClick(R.id.linearPhone)
    public void modifyUserInfo() {
        startActivity(new Intent(this, ModifyPhoneActivity.class));
    }

    @OnClick(R.id.linearPay)
    public void modifyPay() {
        startActivity(new Intent(this, ModifyPayActivity.class));
    }
    @OnClick(R.id.linear_aboutinfo)
    public void modifyAboutInfo() {
        startActivity(new Intent(this, ModifyAboutActivity.class));
    }
    @OnClick(R.id.linearthree_login)
    public void modifyThreeLogin() {
        startActivity(new Intent(this, ModifyThreeLoginActivity.class));
    }
    /**
     * 退出当前账号
     *
     */
    @OnClick(R.id.bgExit)
    public void bgExit() {
        String token;
        // With no logged-in user the click does nothing, so no dialog is shown and no request is
        // sent.
        if (MizfApplication.currentUser != null) {
            dialog = ProgressDialogCreator.create(this, false, getString(R.string.toast_exit2));
            dialog.show();
            DefaultParams params = new DefaultParams();
            token = MizfApplication.currentUser.token;
            params.put("token", token);
            requestTool.doPost("https://www.api.example/payapi.php/Home/Api/out", params, Out);
        }

    }

    @Override
    public void onResponse(LResponse response) {
        // The isShowing check keeps the dialog from being dismissed a second time.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only HTTP 200 is parsed, and any other code goes to ToastUtil.serverErr.
        if (response.responseCode == 200) {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // A state of 1 means success, and any other value just shows the server's message.
            if (baseResponse.state == 1) {
                switch (response.requestCode) {
                    case Out:
                    sipServer = MizfApplication.getInstance().getSipServer();
                    // Registration is turned off and the account deleted before the application
                    // drops its SIP server and current user.
                    sipServer.setRegistration(false);
                    sipServer.delAcc(sipServer.currentAccount);
                    MizfApplication.getInstance().cleanSipServer();
                    MizfApplication.currentUser = null;
                    // Removes the stored "ub64" entry, and apply writes the change asynchronously.
                    Lutil.preferences.edit().remove("ub64").apply();
                    ToastUtil.show(baseResponse.msg);
                    startActivity(new Intent(this, LoginActivity.class));
                    // Finishing means Back from the login screen cannot return to settings.
                    finish();
                    break;

                }
            } else {
                ToastUtil.show(baseResponse.msg);
            }

        } else {
            ToastUtil.serverErr(response);
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
