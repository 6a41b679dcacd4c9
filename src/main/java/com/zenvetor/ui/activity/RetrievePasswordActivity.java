/*
 * Runs the first step of password recovery: the user picks a dialling prefix, enters a phone
 * number, requests an SMS code, and submits that code for checking. verificationCode and register
 * both validate the number, then post through requestTool with a distinct request code. onResponse
 * branches on that code to either start the resend countdown or open SetPasswordActivity with the
 * phone and prefix. The prefix label is restored from the "country_code" preference that
 * SetPasswordActivity writes after a successful reset, and it is replaced when
 * SelectCountryActivity returns a result.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.zenvetor.model.CountryBean;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.PhoneUtil;
import com.zenvetor.util.RegularUtil;
import com.zenvetor.util.VerificationCountDown;

public class RetrievePasswordActivity extends BaseActivity implements OnResponseListener {

    /**
     * Request code for the send-code call. onResponse matches it to start the countdown.
     */
    private static final int ForgetPassword = 1;
    /**
     * Request code for the check-code call. onResponse matches it to move on to
     * SetPasswordActivity.
     */
    private static final int ForgetCode = 2;
    private Context context;
    /**
     * Flipped only by changeCheckStatus, which swaps the checkbox icon to match.
     */
    private boolean isProtocolChecked = true;
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Created on each send-code tap and started only when that request succeeds, so it must exist
     * before a ForgetPassword response arrives.
     */
    private VerificationCountDown verificationCountDown;
    /**
     * Shown only while a check-code request is pending. onResponse dismisses it for any response.
     */
    private ProgressDialog dialog;
    @Bind(R.id.agentFrame)
    FrameLayout agentFrame;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.confirmPwdFrame)
    FrameLayout confirmPwdFrame;
    @Bind(R.id.pwdFrame)
    FrameLayout pwdFrame;
    @Bind(R.id.UserCode)
    EditText UserCode;
    @Bind(R.id.m_code)
    EditText mCode;
    @Bind(R.id.img_code)
    Button imgCode;
    @Bind(R.id.linear)
    LinearLayout linear;
    @Bind(R.id.imgChecked)
    ImageView imgChecked;

    /**
     * Request code passed to SelectCountryActivity; onActivityResult accepts only results carrying
     * it with RESULT_OK.
     */
    public static final int ACITON_SELECTCOUNTRY_CODE = 1003;
    @Bind(R.id.tv_country_code)
    TextView mCountryCode;
    private AppBarFragment appBarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    /**
     * The progress dialog is built here rather than per request, so register() can simply show it
     * and onResponse hide it.
     */
    private void initData() {
        dialog= ProgressDialogCreator.create(this, true,
                context.getString(R.string.toast_register));

        // 显示上次保存的国家区号
        String code = Lutil.preferences.getString("country_code", null);
        // With no saved prefix, the label falls back to the default country code string. Otherwise
        // it shows whatever SetPasswordActivity stored, which is the prefix without a leading "+".
        if (TextUtils.isEmpty(code)) {
            mCountryCode.setText(getString(R.string.country_code));
        } else {
            mCountryCode.setText(code);
        }
    }

    /**
     * Reuses the register layout, so the agent, password, confirm-password and protocol sections
     * are hidden and the button reads as "next step".
     */
    private void initView() {
        linear.setVisibility(View.GONE);
        agentFrame.setVisibility(View.GONE);
        pwdFrame.setVisibility(View.GONE);
        confirmPwdFrame.setVisibility(View.GONE);
        register.setText(getString(R.string.next_step));
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setTitle(getString(R.string.retrievePassword));
    }

    /**
     * The phone check applies only to the 86 prefix. For example, a label yielding "+1" becomes
     * "1", the OR short-circuits true, and any non-empty number is accepted. With "86", the number
     * must pass PhoneUtil.checkPhoneNumber.
     */
    @OnClick(R.id.img_code)
    public void verificationCode(View v) {
        String countryCode = RegularUtil.selectCode(mCountryCode.getText().toString());
        // The prefix is sent to the server and parsed as an int without its "+".
        if (countryCode.startsWith("+"))
            countryCode = countryCode.substring(1);
        if (PhoneUtil.checkPhoneNumber(UserCode.getText().toString(), Integer.parseInt(countryCode)) || !countryCode.equals("86")) {
            if (UserCode.getText().toString().length() != 0) {
                requestTool.doPost("https://service.example/payapi.php/Home/Api/forget_send", new DefaultParams()
                                .put("phone", UserCode.getText().toString())
                                .put("prefix", countryCode),
                        ForgetPassword);
                // The countdown is bound to the tapped view so it can show the remaining time. It
                // is started later, in onResponse, only if the server reports success.
                verificationCountDown = new VerificationCountDown((TextView) v, 0);
                // The button stays disabled until any response arrives, and onResponse re-enables
                // it. This blocks duplicate sends while one is in flight.
                imgCode.setEnabled(false);
                ToastUtil.show(context.getString(R.string.dialog_request_promp));
            } else {
                ToastUtil.show(R.string.toast_phone);
            }
        } else {
            ToastUtil.show(R.string.toast_phone);
        }
    }

    @OnClick(R.id.rl_selectcountry)
    public void selectCountry() {
        SelectCountryActivity.start(this, ACITON_SELECTCOUNTRY_CODE);
    }

    @OnClick(R.id.imgChecked)
    protected void changeCheckStatus() {
        isProtocolChecked = !isProtocolChecked;
        if (isProtocolChecked) {
            imgChecked.setImageResource(R.mipmap.icon_protocol_selected);
        } else {
            imgChecked.setImageResource(R.mipmap.icon_protocol_unselected);
        }
    }

    /**
     * Applies the same prefix and phone rules as verificationCode, then also requires a non-empty
     * code before posting the phone, code and prefix for checking.
     */
    @OnClick(R.id.register)
    public void register() {
        String countryCode = RegularUtil.selectCode(mCountryCode.getText().toString());
        if (countryCode.startsWith("+"))
            countryCode = countryCode.substring(1);
        if (PhoneUtil.checkPhoneNumber(UserCode.getText().toString(), Integer.parseInt(countryCode)) || !countryCode.equals("86")) {

            if (UserCode.getText().toString().length() != 0) {
                if (mCode.getText().toString().length() == 0) {
                    ToastUtil.show(R.string.toast_verification);
                } else {
                    // The prefix is derived again from the current label. It therefore matches
                    // what verificationCode sent unless the user changed countries in between.
                    String s1 = RegularUtil.selectCode(mCountryCode.getText().toString());
                    if (s1.startsWith("+"))
                        s1 = s1.substring(1);
                    requestTool.doPost("https://service.example/payapi.php/Home/Api/check_forget_code",
                            new DefaultParams()
                                    .put("phone", UserCode.getText().toString())
                                    .put("code", mCode.getText().toString())
                                    .put("prefix", s1),
                            ForgetCode);
                    dialog.show();
                }
            } else {
                ToastUtil.show(R.string.toast_phone);
            }

        } else {
            ToastUtil.show(R.string.toast_phone);
        }
    }

    /**
     * Every response first clears the pending UI (dialog and disabled send button). Only an HTTP
     * 200 is parsed. The server's message is toasted whatever its state, and the request-specific
     * step runs only when state is 1.
     */
    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        imgCode.setEnabled(true);
        if (response.responseCode == 200) {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            ToastUtil.show(baseResponse.msg);
            if (baseResponse.state == 1)
                switch (response.requestCode) {
                    case ForgetCode: {
                        // The prefix goes to SetPasswordActivity under the extra "code". There it
                        // is saved as the "country_code" preference after a successful reset.
                        String countryCode = RegularUtil.selectCode(mCountryCode.getText().toString());
                        if (countryCode.startsWith("+"))
                            countryCode = countryCode.substring(1);
                        Intent intent = new Intent().setClass(RetrievePasswordActivity.this, SetPasswordActivity.class)
                                .putExtra("phone",  UserCode.getText().toString())
                                .putExtra("code",countryCode);
                        startActivity(intent);
                        // Finishing keeps this step off the back stack, so backing out of
                        // SetPasswordActivity does not return to an already-used code form.
                        finish();
                        break;
                    }
                    case ForgetPassword: {
                        verificationCountDown.start();
                        break;
                    }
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

    /**
     * The label is rebuilt as "name (dial code)"; both buttons later pass this text through
     * RegularUtil.selectCode to recover the prefix.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACITON_SELECTCOUNTRY_CODE && resultCode == RESULT_OK) {
            CountryBean countryBean = SelectCountryActivity.parseResult(data);
            if (countryBean != null) {
                String phoneCode = countryBean.getName() + " (" + countryBean.getDial_code() + ")";
                mCountryCode.setText(phoneCode);
            }
        }
    }
}
