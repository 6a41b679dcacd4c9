/*
 * Lets a logged-in user change the login password in two steps with the server. initData fills in
 * the masked phone number and the dialing code. The code button posts a message_send request, and
 * the confirm button validates the three inputs before posting loginlater_update_pass. Both
 * requests share one LRequestTool whose listener is this activity, so onResponse tells the replies
 * apart by the request code passed to doPost. The countdown starts only after the send request
 * succeeds, and a successful change opens LoginActivity and closes this screen.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class ModifyPasswordActivity extends BaseActivity implements
        OnResponseListener {
    /**
     * These request codes come back in LResponse.requestCode and must stay distinct so onResponse
     * routes each reply to the right branch.
     */
    private static final int ModifyPass = 1;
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
    /**
     * Created on each code-button tap and started only by a successful MessageSend reply.
     */
    private VerificationCountDown verificationCountDown;
    /**
     * Built during field initialization with this activity as the response listener, so every
     * reply arrives in onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_activity);
        // Views must be bound before initData runs, because it writes to tvModifyPhone and
        // tvCountryCode.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        if (MizfApplication.currentUser != null) {
            tvModifyPhone.setText(MizfApplication.currentUser.part_phone);
            dialog = ProgressDialogCreator.create(this, false);
            // A stored country_code takes precedence; a null or empty value falls back to the
            // country_code string resource.
            String areaCode = Lutil.preferences.getString("country_code",
                    null);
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
            // The prefix is read from what tvCountryCode shows, so it follows initData's choice;
            // if selectCode yields "+86", "86" is posted.
            String codeCountry = RegularUtil.selectCode(tvCountryCode
                    .getText().toString());
            // the server expects the dialing prefix without the leading '+'
            if (codeCountry.startsWith("+")) {
                codeCountry = codeCountry.substring(1);
            }
            requestTool
                    .doPost("https://www.payserver.example/payapi.php/Home/Api/message_send",
                            new DefaultParams().put(
                            "phone", MizfApplication.currentUser.phone).put("prefix", codeCountry),
                            MessageSend);
            // The countdown is tied to the tapped button but not started here; it runs only once
            // onResponse sees MessageSend with state 1.
            verificationCountDown = new VerificationCountDown(
                    (TextView) v, 0);
        }
    }

    @OnClick(R.id.fl_change)
    public void flChang() {
        startActivity(new Intent(ModifyPasswordActivity.this, ModifyPhoneActivity.class));
    }

    @OnTextChanged(R.id.modify_etNewPass)
    public void textPwd() {
        // The clear icon shows only while the field has text; an empty field sets it to GONE, so
        // it takes no space.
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

    @OnClick(R.id.modify_bgConfirm)
    public void bgConfirm() {
        // Checks run in order and only the first failure is reported. With an empty code and
        // mismatched passwords, only toast_verification appears. The confirmation is compared with
        // String.equals, so "Abc123" and "abc123" count as a mismatch.
        if (!(modifyEtCode.getText().toString().length() > 0)) {
            ToastUtil.show(R.string.toast_verification);
        } else if (!RegularUtil.isLegalPassword(modifyEtNewPass.getText()
                .toString())) {
            ToastUtil.show(R.string.toast_password_length);
        } else if (!modifyEtConfirmNewPass.getText().toString()
                .equals(modifyEtNewPass.getText().toString())) {
            ToastUtil.show(R.string.toast_pwd_mismatch);
        } else {
            if (MizfApplication.currentUser != null) {
                String codeCountry = RegularUtil.selectCode(tvCountryCode
                        .getText().toString());
                if (codeCountry.startsWith("+")) {
                    codeCountry = codeCountry.substring(1);
                }
                // Both password fields are sent even though they are equal by now, along with the
                // user's token, the typed code and the same stripped prefix.
                requestTool
                        .doPost(
                                "https://www.payserver.example/payapi.php/Home/Api/loginlater_update_pass",
                                new DefaultParams()
                                        .put("token",
                                                MizfApplication.currentUser.token)
                                        .put("phone",
                                                MizfApplication.currentUser.phone)
                                        .put("code",
                                                modifyEtCode.getText()
                                                        .toString())
                                        .put("frist_pass",
                                                modifyEtNewPass.getText()
                                                        .toString())
                                        .put("confirm_pass",
                                                modifyEtConfirmNewPass
                                                        .getText()
                                                        .toString()).put("prefix", codeCountry),
                                ModifyPass);
            }
        }
    }

    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A non-200 HTTP status goes to serverErr without the body being parsed.
        if (response.responseCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse
                    .fromJson(response.body);
            // The server message is shown for every parsed reply, success or not; only state 1
            // triggers a follow-up action.
            ToastUtil.show(baseResponse.msg);
            if (baseResponse.state == 1) {
                switch (response.requestCode) {
                    case ModifyPass:
                        // After a successful change the user is sent to log in again and this
                        // screen is finished.
                        startActivity(new Intent(ModifyPasswordActivity.this, LoginActivity.class));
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
