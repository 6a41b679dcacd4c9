package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.User;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.RegularUtil;

import java.util.List;

/**
 * 登录：国家区号、手机号和密码
 */
public class LoginActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.tv_country_code)
    TextView mCountryCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;

    private static final int Login = 1;

    private LRequestTool requestTool = new LRequestTool(this);
    private ProgressDialog dialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        dialog = ProgressDialogCreator.create(this, false);
        String co = Lutil.preferences.getString("country_code", null);
        mCountryCode.setText(TextUtils.isEmpty(co) ? getString(R.string.country_code) : co);
    }

    @OnClick(R.id.bt_login)
    public void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (phone.length() == 0) {
            ToastUtil.show(R.string.toast_phone);
        } else if (password.length() == 0) {
            ToastUtil.show(R.string.toast_password);
        } else {
            String co = RegularUtil.selectCode(mCountryCode.getText().toString());
            if (co.startsWith("+"))
                co = co.substring(1);
            dialog.show();
            requestTool.doPost(NetConst.Root + NetConst.Login, new DefaultParams()
                    .put("phone", phone)
                    .put("login_pass", password)
                    .put("prefix", co), Login);
        }
    }

    /**
     * 隐藏微信账号的卡片
     */
    public void hideCard() {
        findViewById(R.id.ll_wechat_card).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing())
            dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case Login:
                        List<User> users = baseResponse.toGsonList(new TypeToken<List<User>>() {
                        }.getType());
                        loginSuccess(users.get(0));
                        break;
                }
            }
        }
    }

    /**
     * 保存用户（Base64 的 JSON，与 MizfApplication 读取的一致）后进入首页
     */
    private void loginSuccess(User user) {
        MizfApplication.currentUser = user;
        String ub64 = Base64.encodeToString(new Gson().toJson(user).getBytes(), Base64.CRLF);
        Lutil.preferences.edit().putString("ub64", ub64).putString("token", user.token)
                .putString("country_code", mCountryCode.getText().toString()).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
