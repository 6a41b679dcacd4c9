/*
 * Opens an electronic account for the logged-in user with one tap. register shows a progress
 * dialog and posts the user's token. onResponse closes the dialog and always shows the server
 * message as a toast. On success it shows the account number, starts ElectronicAccountActivity
 * with that number under "account", and finishes.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.EleAccount;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

/**
 * 注册电子账户：按商户的实名认证信息开立，成功后显示账号并进入电子账户页面
 */
public class RegisteredAccountActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.tv_eleAccount)
    TextView tvEleAccount;

    private static final int EleAccount = 1;

    private LRequestTool requestTool = new LRequestTool(this);
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_account);
        ButterKnife.bind(this);
        ((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar)).setTitle(getString(R.string.ele_account_register));
        // Created in onCreate because register needs it, and onResponse closes it.
        dialog = ProgressDialogCreator.create(this, false);
    }

    @OnClick(R.id.bt_register)
    public void register() {
        // MizfApplication.currentUser must be set, because its token is read here.
        dialog.show();
        requestTool.doPost(NetConst.Root + NetConst.EleAccount, new DefaultParams()
                .put("token", MizfApplication.currentUser.token), EleAccount);
    }

    @Override
    public void onResponse(LResponse response) {
        // The dialog is closed first, so HTTP errors and failed states also remove it.
        if (dialog.isShowing())
            dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // The server message is shown before the state is checked, so it appears on both
            // success and failure.
            ToastUtil.show(baseResponse.msg);
            if (baseResponse.state == 1 && response.requestCode == EleAccount) {
                List<EleAccount> accounts = baseResponse.toGsonList(new TypeToken<List<EleAccount>>() {
                }.getType());
                // Only the first account in the list is used. The label is set just before the
                // activity finishes, so the number is also passed in the intent.
                tvEleAccount.setText(getString(R.string.ele_account_registered, accounts.get(0).ele_account));
                startActivity(new Intent(this, ElectronicAccountActivity.class)
                        .putExtra("account", accounts.get(0).ele_account));
                finish();
            }
        }
    }
}
