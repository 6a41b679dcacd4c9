/*
 * Runs the second step of changing the phone number: the user picks a country, enters a new
 * number, asks for an SMS code for it and confirms with that code. It reuses the step-one layout,
 * hiding the current-number row and showing the new-number field and the country selector.
 * phoneCode and buConfirm post with different request codes, and onResponse routes the replies. A
 * successful confirm replaces the global current user with the server's copy. It saves that user
 * and the chosen country text to preferences, then opens LoginActivity.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenvetor.model.CountryBean;
import com.zenvetor.model.User;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.PhoneUtil;
import com.zenvetor.util.RegularUtil;
import com.zenvetor.util.VerificationCountDown;

import java.util.List;

/**
 * 功能：修改手机号步骤二（绑定新手机号）
 */


public class ModifyPhoneActivity2 extends BaseActivity implements OnResponseListener {
    /**
     * Request code for the country picker, matched in onActivityResult.
     */
    public static final int ACITON_SELECTCOUNTRY_CODE = 1005;
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Tags for the code-send and phone-update requests, read back in onResponse to pick the
     * branch.
     */
    private static final int UpdatePhoneSend = 1;
    private static final int UpdatePhone = 2;
    private VerificationCountDown verificationCountDown;
    @Bind(R.id.modify_etNewPhone)
    EditText modifyEtNewPhone;
    @Bind(R.id.modify_phone_etCode)
    EditText modifyPhoneEtCode;
    @Bind(R.id.buNextStep)
    Button buNextStep;
    @Bind(R.id.modify_phone_btCode)
    Button btnCode;
    @Bind(R.id.linearShowPhone)
    LinearLayout linearShowPhone;
    @Bind(R.id.rl_selectcountry)
    RelativeLayout mRlSelectCountry;
    @Bind(R.id.tv_country_code_select)
    TextView mCountryCodeSelect;

    private ProgressDialog dialog;
    /**
     * Holds the display text of the last picked country. It stays null until a country is picked
     * and is the value modifySuccess saves as country_code.
     */
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone_activity);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        linearShowPhone.setVisibility(View.GONE);
        modifyEtNewPhone.setVisibility(View.VISIBLE);
        mRlSelectCountry.setVisibility(View.VISIBLE);
        modifyEtNewPhone.setHint(R.string.toast_new_phone);
        buNextStep.setText(getString(R.string.confirm));
    }

    //弹出选择国家
    @OnClick(R.id.rl_selectcountry)
    public void selectCountry() {
        SelectCountryActivity.start(this, ACITON_SELECTCOUNTRY_CODE);
    }

    @OnClick(R.id.modify_phone_btCode)
    public void phoneCode(View v) {
        // This local code shadows the field: it is the prefix taken from the shown text, without a
        // leading plus.
        String code = RegularUtil.selectCode(mCountryCodeSelect.getText().toString());
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        //修改手机号发送验证码
        if (!PhoneUtil.checkPhoneNumber(modifyEtNewPhone.getText().toString(), Integer.parseInt(code))
                && code.equals("86") || modifyEtNewPhone.getText().toString().length() == 0) {
            ToastUtil.show(R.string.toast_phone);
            return;
        } else {
            requestTool.doPost("https://www.api.example/payapi.php/Home/Api/update_phone_send",
                    new DefaultParams().put("new_phone", modifyEtNewPhone.getText().toString())
                            .put("prefix", code)
                    , UpdatePhoneSend);
            // A new countdown is created for each send, and it starts only once the server accepts
            // the send.
            verificationCountDown = new VerificationCountDown((TextView) v, 0);
            btnCode.setEnabled(false);
            ToastUtil.show("正在请求中,请稍等...");
        }
    }

    @OnClick(R.id.buNextStep)
    public void buConfirm() {
        if (modifyPhoneEtCode.getText().length() == 0) {
            ToastUtil.show(getString(R.string.toast_verification));
            return;
        } else {
            // The progress dialog stays up until onResponse dismisses it on any reply.
            dialog = ProgressDialogCreator.create(this, false, getString(R.string.toast_modify));
            dialog.show();
            String code = RegularUtil.selectCode(mCountryCodeSelect.getText().toString());
            if (code.startsWith("+")) {
                code = code.substring(1);
            }
            // The update is authorised by the session token rather than the old number, and it
            // sends the code, the new number and the prefix with it.
            requestTool.doPost("https://www.api.example/payapi.php/Home/Api/update_phone", new DefaultParams().put("token", MizfApplication.currentUser.token)
                            .put("code", modifyPhoneEtCode.getText().toString())
                            .put("new_phone", modifyEtNewPhone.getText()
                                    .toString())
                            .put("prefix", code),
                    UpdatePhone);

        }

    }

    @Override
    public void onResponse(LResponse response) {
        btnCode.setEnabled(true);
        // dialog is null until the first confirm, and code-send replies also pass through here,
        // hence the null and isShowing checks.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // Unlike step one, the server message is shown only on failure.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    //修改手机号发送验证码
                    case UpdatePhoneSend:
                        verificationCountDown.start();
                        break;
                    //修改手机号
                    case UpdatePhone:
                        // The reply must carry a non-empty user list. Its first entry becomes the
                        // global current user, replacing the previous object.
                        MizfApplication.currentUser = (User) baseResponse.toGsonList(new TypeToken<List<User>>() {}.getType()).get(0);
                        modifySuccess();
                        break;
                }
            }
        }
    }

    /**
     * 显示登录
     */
    private void modifySuccess() {
        // The user is stored as Base64 of its Gson JSON under ub64; the CRLF flag makes the
        // encoder end wrapped lines with CRLF.
        String ub64 = new Gson().toJson(MizfApplication.currentUser);
        ub64 = Base64.encodeToString(ub64.getBytes(), Base64.CRLF);
        Lutil.preferences.edit().putString("ub64", ub64).apply();
        // Saves the picked country's display text, which step one reads back and passes through
        // RegularUtil.selectCode.
        Lutil.preferences.edit().putString("country_code", code).apply();
        // finish removes this screen, so LoginActivity is left on top in its place.
        startActivity(new Intent(this, LoginActivity.class));
        finish();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with ACITON_SELECTCOUNTRY_CODE is
        // handled; a null bean leaves the shown code unchanged.
        if (requestCode == ACITON_SELECTCOUNTRY_CODE && resultCode == RESULT_OK) {
            CountryBean bean = SelectCountryActivity.parseResult(data);
            if (bean != null) {
                // For a bean named X with dial code +44, the text becomes "X (+44)", which
                // phoneCode and buConfirm then pass through selectCode to get the prefix.
                code = bean.getName() + " " + "(" + bean.getDial_code() + ")";
                mCountryCodeSelect.setText(code);
            }

        }
    }
}
