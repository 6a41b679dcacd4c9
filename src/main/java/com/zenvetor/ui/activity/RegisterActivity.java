/*
 * Runs a phone sign-up screen. The user picks a country prefix, requests an SMS code, then enters
 * the code, an agent number and a password twice, and submits. Each text field shows its clear
 * icon only while it is non-empty. Both network calls go through one LRequestTool and return to
 * onResponse, which tells them apart by request code. A confirmed code request starts the resend
 * countdown; a successful registration saves the token and moves on to AutoNameAuthentication. The
 * prefix is read back from the mCountryCode label on every request.
 */
package com.zenvetor.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.CountryBean;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.PhoneUtil;
import com.zenvetor.util.RegularUtil;
import com.zenvetor.util.VerificationCountDown;

public class RegisterActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.UserCode)
    EditText UserCode;
    @Bind(R.id.m_code)
    EditText mCode;
    @Bind(R.id.img_code)
    Button imgCode;
    @Bind(R.id.imgChecked)
    ImageView imgChecked;
    @Bind(R.id.imgClearPhone)
    ImageView imgClearPhone;
    @Bind(R.id.et_agentNumber)
    EditText etAgentNumber;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_confirmPwd)
    EditText etConfirmPwd;
    @Bind(R.id.tvProtocol)
    TextView tvProtocol;
    @Bind(R.id.img_clearAgent)
    ImageView imgClearAgent;
    @Bind(R.id.img_clearPwd)
    ImageView imgClearPwd;
    @Bind(R.id.img_clearConfirmPwd)
    ImageView imgClearConfirmPwd;
    /**
     * Shown only once registration passes validation; onResponse dismisses it for any reply.
     */
    private ProgressDialog dialog;
    /**
     * Built with this activity as its OnResponseListener, so every reply from either request comes
     * back to onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Null until the first accepted code request, and replaced by each later one. onResponse and
     * onDestroy check it for null.
     */
    private VerificationCountDown verificationCountDown;
    private Context context;
    /**
     * isProtocolChecked and agree always change together, starting as checked and 1. Since
     * register refuses to send while unchecked, the agree value it posts is 1.
     */
    private boolean isProtocolChecked = true;
    /**
     * Request codes passed to doPost and matched in onResponse to tell the code reply from the
     * registration reply.
     */
    private static final int SendRegister = 1;//验证码 请求码
    private static final int PhoneRegister = 2;//注册 请求码
    /**
     * Null when the screen starts without an "openid" extra. It decides which register request
     * variant is sent.
     */
    private String openID;//传入的openid值

    /**
     * 国籍对象
     */
    @Bind(R.id.tv_country_code)
    TextView mCountryCode;
    /**
     * Passed to SelectCountryActivity and matched in onActivityResult.
     */
    public static final int ACITON_SELECTCOUNTRY_CODE = 1003;

    private int agree = 1;//是否勾选协议
    /**
     * Null until a country is picked here. It then holds the same "Name (dial)" text shown in the
     * label, and a successful registration saves it as country_code.
     */
    private String code;//国家对象

    /**
     * 顶部操作栏的fragment
     */
    private AppBarFragment appBarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views exist only after setContentView inflates the layout, so binding must follow it.
        // initData must follow binding because it writes to mCountryCode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        context = this;
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        openID = getIntent().getStringExtra("openid");
        // Created once and reused for every registration attempt.
        dialog = ProgressDialogCreator.create(this, true, context.getString(R.string.toast_register));

        // Prefers the label saved by the last successful registration. A null or empty value falls
        // back to the default resource text.
        String countryCode = Lutil.preferences.getString("country_code", null);
        if (TextUtils.isEmpty(countryCode)) {
            mCountryCode.setText(context.getString(R.string.country_code));
        } else {
            mCountryCode.setText(countryCode);
        }

    }


    @OnTextChanged(R.id.UserCode)
    public void textUserPhone() {
        // The clear icon is visible exactly while the field holds text. The other three text
        // handlers apply the same rule to their fields.
        if ((UserCode.getText().length()) == 0) {
            imgClearPhone.setVisibility(View.GONE);
        } else {
            imgClearPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgClearPhone)
    public void clearPhone() {
        // Setting empty text fires the field's watcher, which runs textUserPhone and hides this
        // icon again. Each clear method below works the same way.
        UserCode.setText("");
    }

    @OnTextChanged(R.id.et_agentNumber)
    public void textAgentNumber() {
        if ((etAgentNumber.getText().length()) == 0) {
            imgClearAgent.setVisibility(View.GONE);
        } else {
            imgClearAgent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_clearAgent)
    public void clearAgent() {
        etAgentNumber.setText("");
    }

    @OnTextChanged(R.id.et_pwd)
    public void textPwd() {
        if ((etPwd.getText().length()) == 0) {
            imgClearPwd.setVisibility(View.GONE);
        } else {
            imgClearPwd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_clearPwd)
    public void clearPwd() {
        etPwd.setText("");
    }

    @OnTextChanged(R.id.et_confirmPwd)
    public void textConfirmPwd() {
        if ((etConfirmPwd.getText().length()) == 0) {
            imgClearConfirmPwd.setVisibility(View.GONE);
        } else {
            imgClearConfirmPwd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_clearConfirmPwd)
    public void clearConfirmPwd() {
        etConfirmPwd.setText("");
    }

    //获取验证码
    @OnClick(R.id.img_code)
    public void verificationCode(View view) {
        // The prefix is derived from the label text through RegularUtil.selectCode. A leading "+"
        // is then removed, so "+86" becomes "86" for both parseInt and the request.
        String countryCode = RegularUtil.selectCode(mCountryCode.getText().toString());
        if (countryCode.startsWith("+"))
            countryCode = countryCode.substring(1);
        // checkPhoneNumber and parseInt run first, even for an empty number. An empty number is
        // rejected for any prefix, but a failing check rejects only under "86". For example, "12"
        // under "+1" is sent anyway.
        if ((!PhoneUtil.checkPhoneNumber(UserCode.getText().toString(), Integer.parseInt(countryCode)) && countryCode.equals("86")) || (UserCode.getText().toString().length()) == 0) {
            ToastUtil.show(R.string.toast_phone);
        } else {
            // Sends the phone number and prefix under SendRegister. The countdown is built on the
            // clicked button but not started here, and the button stays disabled until onResponse
            // re-enables it.
            requestTool.doPost("https://www.pay.example/payapi.php/Home/Api/register_send", new DefaultParams()
                    .put("phone", UserCode.getText().toString()).put("prefix", countryCode), SendRegister);
            verificationCountDown = new VerificationCountDown(((TextView) view), 0);
            imgCode.setEnabled(false);
            ToastUtil.show(context.getString(R.string.dialog_request_promp));
        }

    }

    //选择国家区号
    @OnClick(R.id.rl_selectcountry)
    public void selectCountry() {
        // The chosen country comes back through onActivityResult under ACITON_SELECTCOUNTRY_CODE.
        SelectCountryActivity.start(this, ACITON_SELECTCOUNTRY_CODE);
    }

    @OnClick(R.id.imgChecked)
    protected void changeCheckStatus() {
        isProtocolChecked = !isProtocolChecked;
        if (isProtocolChecked) {
            // The icon, the flag and agree are switched together, so they never disagree.
            imgChecked.setImageResource(R.mipmap.icon_protocol_selected);
            agree = 1;
        } else {
            imgChecked.setImageResource(R.mipmap.icon_protocol_unselected);
            agree = 0;
        }
    }

    @OnClick(R.id.register)
    public void register() {
        // The checks run in order and stop at the first failure, showing only its toast. For
        // example, an empty code plus mismatched passwords shows only the code message. Passwords
        // are compared exactly without trimming, so an empty confirmation with a set password
        // counts as a mismatch.
        String countryCode = RegularUtil.selectCode(mCountryCode.getText().toString());
        if (countryCode.startsWith("+"))
            countryCode = countryCode.substring(1);
        if ((!PhoneUtil.checkPhoneNumber(UserCode.getText().toString(), Integer.parseInt(countryCode)) && countryCode.equals("86")) || (UserCode.getText().toString().length()) == 0) {
            ToastUtil.show(R.string.toast_phone);
        } else if ((mCode.getText().toString()).length() == 0) {
            ToastUtil.show(R.string.toast_verification);
        } else if ((etAgentNumber.getText().length()) == 0) {
            ToastUtil.show(R.string.toast_agent);
        } else if ((etPwd.getText().length()) == 0) {
            ToastUtil.show(R.string.toast_pwd_empty);
        } else if (!(etPwd.getText().toString()).equals(etConfirmPwd.getText().toString())) {
            ToastUtil.show(R.string.toast_pwd_mismatch);
        } else if (!isProtocolChecked) {
            ToastUtil.show(R.string.toast_protocol_unchecked);
        } else {
            dialog.show();
            // Recomputes the prefix the same way as above, giving the same value for the request.
            String cod = RegularUtil.selectCode(mCountryCode.getText().toString());
            if (cod.startsWith("+"))
                cod = cod.substring(1);
            // Without an openID the request omits the openid parameter. Otherwise it sends the
            // same parameters plus the trimmed openid.
            if (TextUtils.isEmpty(openID)) {
                requestTool.doPost("https://www.pay.example/payapi.php/Home/ApiVone/register", new DefaultParams().put("phone",
                        UserCode.getText().toString()).put("code", mCode.getText().toString())
                        .put("agree", agree).put("number", etAgentNumber.getText().toString())
                        .put("login_pass", etPwd.getText().toString())
                        .put("confirm_pass", etConfirmPwd.getText().toString())
                        .put("prefix", cod), PhoneRegister);
            } else {
                requestTool.doPost("https://www.pay.example/payapi.php/Home/ApiVone/register", new DefaultParams().put("phone",
                        UserCode.getText().toString()).put("code", mCode.getText().toString())
                        .put("agree", agree).put("number", etAgentNumber.getText().toString())
                        .put("login_pass", etPwd.getText().toString())
                        .put("confirm_pass", etConfirmPwd.getText().toString())
                        .put("openid", openID.toString().trim())
                        .put("prefix", cod), PhoneRegister);
            }
        }
    }

    @OnClick(R.id.tvProtocol)
    public void setTvProtocol() {
        // WebActivity receives the page address under "qrUrl" and the localized title under
        // "title".
        String qrUrl = "https://www.pay.example/payapi.php/Home/ApiVone/ApiH5/type/4";
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("qrUrl", qrUrl)
                .putExtra("title", context.getString(R.string.user_protocol)));

    }

    @Override
    public void onResponse(LResponse response) {
        // Dismissed before the destroyed check, so the dialog closes even when the screen is
        // already gone.
        if (dialog.isShowing()) dialog.dismiss();
        // A reply that arrives after the screen is gone finds its views unbound.
        if (isDestroyed()) return;
        // Re-enabled for every reply, including a registration reply or a failure.
        imgCode.setEnabled(true);
        // A failed request's body is not read as a reply.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        // A state of 1 means success for both requests. Any other state shows the server's message
        // and nothing more.
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        if (baseResponse.state != 1) {
            ToastUtil.show(baseResponse.msg);
        } else
            switch (response.requestCode) {
                case SendRegister:
                    imgCode.setEnabled(true);
                    if (baseResponse.state == 1) {//1，验证码已发
                        // The countdown starts only after the server confirms the code was sent.
                        verificationCountDown.start();
                    } else {
                        ToastUtil.show(baseResponse.msg);
                    }
                    break;
                case PhoneRegister:
                    if (baseResponse.state == 1) {
                        if (verificationCountDown != null) {
                            // Stops the countdown before the screen finishes; onDestroy would
                            // otherwise stop it too.
                            verificationCountDown.stop();
                        }
                        Lutil.preferences.edit().putString("token", baseResponse.token).apply();
                        // code is null if no country was picked on this screen. A null value
                        // removes the key, so the next launch shows the default label.
                        Lutil.preferences.edit().putString("country_code", code).apply();
                        startActivity(new Intent(this, AutoNameAuthentication.class)
                                .putExtra("isName", 1));
                        // Finishing removes the sign-up screen, so going back from the next screen
                        // does not return here.
                        finish();
                    }
                    break;
            }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen.
        if (verificationCountDown != null) {
            verificationCountDown.stop();
        }
        ButterKnife.unbind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the country request is used; a cancel leaves the label unchanged.
        if (requestCode == ACITON_SELECTCOUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            CountryBean country = SelectCountryActivity.parseResult(data);
            if (country != null) {
                // A country named "France" with dial code "+33" produces "France (+33)". The next
                // request reads its prefix back from this text.
                code = country.getName() + " (" + country.getDial_code() + ")";
                mCountryCode.setText(code);

            }

        }

    }
}
