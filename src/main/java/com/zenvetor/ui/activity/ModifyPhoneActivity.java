/*
 * Runs the first step of changing the account phone number: the user asks for an SMS code for the
 * current number and then submits it for verification. phoneCode and buNextStep both take the dial
 * prefix from the country text view and post to the server with different request codes. The
 * shared onResponse routes each reply by that code. A successful send starts the countdown created
 * in phoneCode, so a send must come before its reply. A successful check opens
 * ModifyPhoneActivity2 and closes this screen.
 */
package com.zenvetor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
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

/**
 * 功能：修改手机号步骤一（验证原手机号）
 */


public class ModifyPhoneActivity extends BaseActivity implements OnResponseListener {
    private Context context;
    /**
     * Replies to requests made through this tool arrive in onResponse, tagged with the request
     * code given to doPost.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private VerificationCountDown verificationCountDown;
    /**
     * These request codes let onResponse tell a send reply from a check reply.
     */
    private static final int MessageSend = 1;
    private static final int CheckForgetCode = 2;
    @Bind(R.id.modify_phone_etCode)
    EditText modifyPhoneEtCode;
    @Bind(R.id.modify_phone_btCode)
    Button btnCode;
    @Bind(R.id.tvModifyPhone)
    TextView tvModifyPhone;
    @Bind(R.id.tv_country_code)
    TextView tvCountryCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone_activity);
        ButterKnife.bind(this);
        context = this;
        initData();
    }

    /**
     * Fields are filled only when a user is logged in; with no stored country_code, the default
     * string resource is shown.
     */
    private void initData() {
        if (MizfApplication.currentUser != null) {

            tvModifyPhone.setText(MizfApplication.currentUser.part_phone);
            String code = Lutil.preferences.getString("country_code", null);
            if (TextUtils.isEmpty(code)) {
                tvCountryCode.setText(getString(R.string.country_code));
            } else {
                tvCountryCode.setText(code);
            }
        }

    }


    @OnClick(R.id.modify_phone_btCode)
    public void phoneCode(View v) {

        // The prefix is whatever selectCode extracts from the shown country text, with a leading
        // plus removed, so "+86" is sent as "86".
        String code = RegularUtil.selectCode(tvCountryCode.getText().toString());
        if (code.startsWith("+")) {
            code = code.substring(1);
        }


        //短信验证码发送接口
        requestTool.doPost("https://www.api.example/payapi.php/Home/Api/message_send",
                new DefaultParams().put("phone", MizfApplication.currentUser.phone)
                        .put("prefix", code)
                , MessageSend);
        // v is the clicked code button; the countdown is only created here and is started in
        // onResponse after the server accepts the send.
        verificationCountDown = new VerificationCountDown((TextView) v, 0);
        // The button stays disabled until a reply arrives, so no repeat sends can be made while
        // waiting.
        btnCode.setEnabled(false);
        ToastUtil.show(context.getString(R.string.dialog_request_promp));
    }

    @OnClick(R.id.buNextStep)
    public void buNextStep() {
        // An empty code is rejected locally, without contacting the server.
        if (modifyPhoneEtCode.getText().length() == 0) {
            ToastUtil.show(R.string.toast_verification);
            return;
        }
        String code = RegularUtil.selectCode(tvCountryCode.getText().toString());
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        //短信验证码校验接口
        requestTool.doPost("https://www.api.example/payapi.php/Home/Api/check_forget_code",
                new DefaultParams().put("phone", MizfApplication.currentUser.phone)
                        .put("code", modifyPhoneEtCode.getText().toString())
                        .put("prefix", code), CheckForgetCode);
    }

    @Override
    public void onResponse(LResponse response) {
        // The button is re-enabled for every reply, including failures and check replies, so the
        // user can ask for a new code.
        btnCode.setEnabled(true);

        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // The server message is shown whether or not state is 1.
            ToastUtil.show(baseResponse.msg);
            if (baseResponse.state == 1) {
                switch (response.requestCode) {
                    //短信验证码发送接口
                    case MessageSend:
                        verificationCountDown.start();
                        break;
                    //短信验证码校验接口
                    case CheckForgetCode:
                        startActivity(new Intent(this, ModifyPhoneActivity2.class));
                        // finish takes this step off the back stack, so pressing Back in step two
                        // does not return here.
                        finish();
                        break;
                }
            }

        }
    }
}
