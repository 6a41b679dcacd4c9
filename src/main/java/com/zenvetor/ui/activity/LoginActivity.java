/*
 * Signs a user in either with a country code, phone number and password, or through a WeChat
 * account fetched from the server. Every click posts through one LRequestTool, and every reply
 * comes back to onResponse, which branches on the request code. A WeChat reply fills the account
 * card and sends a binding check. A successful login or check stores the user and opens the main
 * screen. openId comes from the WeChat reply and is copied to bindOpenId by hideCard, so a later
 * phone login also binds that WeChat account.
 */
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import cn.jpush.android.api.JPushInterface;

import com.zenvetor.R;
import com.zenvetor.dialog.CheckWeCahtDialog;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.CountryBean;
import com.zenvetor.model.User;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.RegularUtil;

import java.util.List;

/**
 * 登录：国家区号、手机号和密码，或微信账号；以及注册和找回密码的入口
 */
public class LoginActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.tv_country_code)
    TextView mCountryCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.ll_wechat_card)
    View llWechatCard;
    @Bind(R.id.tv_wechat_name)
    TextView tvWechatName;

    /**
     * doPost hands these request codes back as response.requestCode, which is how onResponse tells
     * replies apart, so each value must be distinct.
     */
    private static final int Login = 1;
    private static final int WeChatOpenID = 2;
    private static final int CheckWechat = 3;
    private static final int BindWechat = 4;
    /**
     * Request code for the country picker, checked in onActivityResult together with RESULT_OK.
     */
    private static final int ACITON_SELECTCOUNTRY_CODE = 100;

    /**
     * 微信账号的 openid，用户确认是自己的账号后在登录时绑定
     */
    private String openId;
    /**
     * Avatar URL taken from the WeChat reply and passed to CheckWeCahtDialog when that account is
     * not yet bound.
     */
    private String headImgUrl;
    /**
     * Stays null until hideCard runs. When set, the next successful login also posts a bind
     * request with this openid.
     */
    private String bindOpenId;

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
        // One progress dialog serves both login paths, and onResponse dismisses it for every
        // reply.
        dialog = ProgressDialogCreator.create(this, false);
        String countryCode = Lutil.preferences.getString("country_code", null);
        // Uses the default string resource when no code was saved, for example on first launch.
        mCountryCode.setText(TextUtils.isEmpty(countryCode) ? getString(R.string.country_code) : countryCode);
    }

    @OnClick(R.id.bt_login)
    public void login() {
        // The phone number is trimmed but the password is not, so spaces around a password are
        // sent as typed.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (phone.length() == 0) {
            ToastUtil.show(R.string.toast_phone);
        } else if (password.length() == 0) {
            ToastUtil.show(R.string.toast_password);
        } else {
            // Any leading plus is removed from selectCode's result, so a result of "+86" is sent
            // as prefix "86".
            String countryCode = RegularUtil.selectCode(mCountryCode.getText().toString());
            if (countryCode.startsWith("+"))
                countryCode = countryCode.substring(1);
            // The dialog is shown before the request; onResponse closes it whatever the outcome.
            dialog.show();
            requestTool.doPost(NetConst.Root + NetConst.Login, new DefaultParams()
                    .put("phone", phone)
                    .put("login_pass", password)
                    .put("prefix", countryCode), Login);
        }
    }

    @OnClick(R.id.tv_country_code)
    public void selectCountry() {
        SelectCountryActivity.start(this, ACITON_SELECTCOUNTRY_CODE);
    }

    @OnClick(R.id.tv_register)
    public void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_forget)
    public void forget() {
        startActivity(new Intent(this, RetrievePasswordActivity.class));
    }

    /**
     * 微信登录：取得本机微信账号，已绑定的直接登录，未绑定的询问是否已有账号
     */
    @OnClick(R.id.tv_wechat)
    public void weChatLogin() {
        // The flow continues in onResponse when the WeChatOpenID reply arrives.
        dialog.show();
        // The JPush registration id is sent under the key "code".
        requestTool.doPost(NetConst.Root + NetConst.WeChatOpenID, new DefaultParams()
                .put("code", JPushInterface.getRegistrationID(this)), WeChatOpenID);
    }

    /**
     * 用户确认微信是自己的账号：收起微信卡片，用手机号登录后绑定
     */
    public void hideCard() {
        // Copies the current openId. If this runs before any WeChat reply, bindOpenId stays null
        // and no bind request is sent.
        llWechatCard.setVisibility(View.GONE);
        bindOpenId = openId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACITON_SELECTCOUNTRY_CODE && resultCode == RESULT_OK) {
            CountryBean bean = SelectCountryActivity.parseResult(data);
            // When parseResult returns null, the label keeps its old text. Otherwise it becomes
            // "Name (code)", the text that login parses and loginSuccess saves.
            if (bean != null)
                mCountryCode.setText(bean.getName() + " " + "(" + bean.getDial_code() + ")");
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // The dialog is dismissed before any branch, so HTTP errors and failed states also close
        // it.
        if (dialog.isShowing())
            dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        // For a CheckWechat reply, a state other than 1 opens a dialog to link the account, using
        // the nickname already shown on the card, instead of showing a toast.
        if (baseResponse.state != 1) {
            if (response.requestCode == CheckWechat) {
                // 未绑定的微信：询问是否已有账号
                new CheckWeCahtDialog(this, tvWechatName.getText().toString(), headImgUrl, openId).show();
            } else {
                ToastUtil.show(baseResponse.msg);
            }
            return;
        }
        // A successful CheckWechat reply is handled like a login, because both carry a user list.
        switch (response.requestCode) {
            case Login:
            case CheckWechat:
                List<User> users = baseResponse.toGsonList(new TypeToken<List<User>>() {
                }.getType());
                // The bind request goes out before loginSuccess finishes the activity. A
                // BindWechat reply matches no case in the switch, so only its error or state toast
                // can appear.
                if (bindOpenId != null) {
                    requestTool.doPost(NetConst.Root + NetConst.bindWechat, new DefaultParams()
                            .put("token", users.get(0).token).put("openid", bindOpenId), BindWechat);
                }
                // Only the first user in the list is used.
                loginSuccess(users.get(0));
                break;
            case WeChatOpenID:
                List<JsonObject> weChats = baseResponse.toGsonList(new TypeToken<List<JsonObject>>() {
                }.getType());
                // The first object in the WeChat reply supplies openid, headimgurl and nickname.
                // The card is then shown, and a check request asks whether this openid is already
                // bound.
                openId = weChats.get(0).get("openid").getAsString();
                headImgUrl = weChats.get(0).get("headimgurl").getAsString();
                tvWechatName.setText(weChats.get(0).get("nickname").getAsString());
                llWechatCard.setVisibility(View.VISIBLE);
                requestTool.doPost(NetConst.Root + NetConst.CheckWechat, new DefaultParams()
                        .put("openid", openId), CheckWechat);
                break;
        }
    }

    /**
     * 保存用户（Base64 的 JSON，与 MizfApplication 读取的一致）后进入首页
     */
    private void loginSuccess(User user) {
        // The user is kept in memory for other screens and saved to preferences for later
        // launches.
        MizfApplication.currentUser = user;
        // The CRLF flag makes the encoder end each line of the Base64 text with CR LF.
        String ub64 = Base64.encodeToString(new Gson().toJson(user).getBytes(), Base64.CRLF);
        Lutil.preferences.edit().putString("ub64", ub64).putString("token", user.token)
                .putString("country_code", mCountryCode.getText().toString()).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
