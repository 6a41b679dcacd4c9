/*
 * Lets a logged-in user set a payment password after confirming a code requested from the server.
 * It reuses the password-change layout. The code button posts message_send and disables itself.
 * The confirm button validates the code and both password fields, then posts pay_pass with the
 * user's token. Both replies come back to onResponse, which first re-enables the code button. On
 * state 1 it either starts the countdown or stops it and closes the screen.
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
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.RegularUtil;
import com.zenvetor.util.VerificationCountDown;

import java.net.HttpURLConnection;

public class ModifyPayActivity extends BaseActivity implements OnResponseListener {
    /**
     * These request codes come back in LResponse.requestCode and tell the pay_pass reply apart
     * from the message_send reply.
     */
    private static final int PayPass = 1;
    private static final int MessageSend = 2;
    @Bind(R.id.tvModifyPhone)
    TextView tvModifyPhone;
    @Bind(R.id.modify_etCode)
    EditText modifyEtCode;
    @Bind(R.id.modify_etNewPass)
    EditText modifyEtNewPass;
    @Bind(R.id.modify_etConfirmNewPass)
    EditText modifyEtConfirmNewPass;
    @Bind(R.id.imgPwd)
    ImageView imgPwd;
    @Bind(R.id.imgNewPass)
    ImageView imgNewPass;
    @Bind(R.id.tv_country_code)
    TextView tvCountryCode;
    @Bind(R.id.modify_btCode)
    Button btnCode;
    private VerificationCountDown verificationCountDown;
    private LRequestTool requestTool = new LRequestTool(this);
    private ProgressDialog dialog;
    /**
     * Holds this activity. It is set in onCreate before any click can occur and is used for the
     * string lookup in verificationCode.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the password-change screen, so the ids bound here come from it.
        setContentView(R.layout.modify_password_activity);
        ButterKnife.bind(this);
        context = this;
        initData();
    }

    private void initData() {
        if (MizfApplication.currentUser != null) {
            tvModifyPhone.setText(MizfApplication.currentUser.part_phone);
            dialog = ProgressDialogCreator.create(this, false);
            // A null or empty stored code falls back to the country_code resource string.
            String areaCode = Lutil.preferences.getString("country_code", null);
            if (TextUtils.isEmpty(areaCode)) {
                tvCountryCode.setText(getString(R.string.country_code));
            } else {
                tvCountryCode.setText(areaCode);
            }
        }
    }

    @OnClick(R.id.modify_btCode)
    public void verificationCode(View v) {
        if (MizfApplication.currentUser != null) {
            String codeCountry = RegularUtil.selectCode(tvCountryCode.getText().toString());
            // the server expects the dialing prefix without the leading '+'
            if (codeCountry.startsWith("+")) {
                codeCountry = codeCountry.substring(1);
            }
            requestTool
                    .doPost("https://www.payserver.example/payapi.php/Home/Api/message_send", new DefaultParams().put(
                            "phone", MizfApplication.currentUser.phone).put("prefix", codeCountry), MessageSend);
            // Each tap replaces any earlier countdown object; the new one starts only when
            // onResponse sees a successful MessageSend reply.
            verificationCountDown = new VerificationCountDown((TextView) v, 0);
            // re-enabled once any response arrives
            btnCode.setEnabled(false);
            // The prompt toast appears as soon as the request is posted, before the server has
            // answered.
            ToastUtil.show(context.getString(R.string.dialog_request_promp));
        }
    }

    @OnTextChanged(R.id.modify_etNewPass)
    public void textPwd() {
        // The clear icon is visible only while the new-password field holds text.
        if (modifyEtNewPass.getText().length() == 0) {
            imgPwd.setVisibility(View.GONE);
        } else {
            imgPwd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgPwd)
    protected void clearPwd() {
        modifyEtNewPass.setText("");
    }

    @OnTextChanged(R.id.modify_etConfirmNewPass)
    public void textConfirmPass() {
        if (modifyEtConfirmNewPass.getText().length() == 0) {
            imgNewPass.setVisibility(View.GONE);
        } else {
            imgNewPass.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgNewPass)
    public void confirmNewPass() {
        modifyEtConfirmNewPass.setText("");
    }

    @OnClick(R.id.fl_change)
    public void flChang() {
        startActivity(new Intent(ModifyPayActivity.this, ModifyPhoneActivity.class));
    }

    @OnClick(R.id.modify_bgConfirm)
    public void bgConfirm() {
        // Validation stops at the first failing check. A filled code with a password that
        // isLegalPassword rejects shows only toast_password_length, even if the confirmation also
        // differs.
        if (!(modifyEtCode.getText().toString().length() > 0)) {
            ToastUtil.show(R.string.toast_verification);
        } else if (!RegularUtil.isLegalPassword(modifyEtNewPass.getText().toString())) {
            ToastUtil.show(R.string.toast_password_length);
        } else if (!modifyEtConfirmNewPass.getText().toString().equals(modifyEtNewPass.getText().toString())) {
            ToastUtil.show(R.string.toast_pwd_mismatch);
        } else {
            if (MizfApplication.currentUser != null) {
                String codeCountry = RegularUtil.selectCode(tvCountryCode.getText().toString());
                if (codeCountry.startsWith("+")) {
                    codeCountry = codeCountry.substring(1);
                }
                // pay_pass and com_pay_pass carry the same string here, since the equality check
                // above must have passed.
                requestTool.doPost("https://www.payserver.example/payapi.php/Home/Api/pay_pass", new DefaultParams().put(
                                "token", MizfApplication.currentUser.token).put("phone", MizfApplication.currentUser.phone).put("code",
                                modifyEtCode.getText().toString()).put("pay_pass", modifyEtNewPass.getText().toString()).put(
                                "com_pay_pass", modifyEtConfirmNewPass.getText().toString()).put("prefix", codeCountry),
                        PayPass);
            }
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Runs for every reply, including a pay_pass reply or an HTTP error, so the code button
        // becomes tappable again whichever request finished.
        btnCode.setEnabled(true);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Non-200 statuses are reported through serverErr and the body is not parsed.
        if (response.responseCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            ToastUtil.show(baseResponse.msg);
            if (baseResponse.state == 1) {
                switch (response.requestCode) {
                    case PayPass:
                        // The countdown exists only if a code was requested on this screen; a
                        // successful change stops it before the screen closes.
                        if (verificationCountDown != null) {
                            verificationCountDown.stop();
                        }
                        finish();
                        break;
                    case MessageSend:
                        verificationCountDown.start();
                        break;
                }
            }
        }
    }
}
