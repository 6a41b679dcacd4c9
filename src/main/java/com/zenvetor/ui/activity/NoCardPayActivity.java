/*
 * Confirms a card payment with an SMS-style code for an order passed in by the caller. onCreate
 * binds the views, builds the dialog, fills the form from intent extras, and then clicks the code
 * button in code. That first click only starts a countdown, and later clicks post a send-code
 * request. Submitting checks the form and posts the code with order_num. onResponse re-enables
 * both buttons and routes by request code: a successful send can replace order_num, and a
 * successful confirm closes the screen.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.VerificationCountDown;

public class NoCardPayActivity extends BaseActivity implements OnResponseListener {

    /**
     * These request codes tell onResponse which of the two posts a reply belongs to.
     */
    private static final int NoCardSendRegister = 1;
    private static final int NoCardConfirmPay = 2;
    @Bind(R.id.et_pay_code)
    EditText etPayCode;
    @Bind(R.id.btn_pay_code)
    Button btnPayCode;
    @Bind(R.id.et_nocard_transcation_order_money)
    EditText etOrderMoney;
    @Bind(R.id.et_nocard_transcation_name)
    EditText etNocardTranscationName;
    @Bind(R.id.edit_card_number)
    EditText editCardNumber;
    @Bind(R.id.edit_debit_card_number)
    EditText editDebitCardNumber;
    @Bind(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @Bind(R.id.submit_bank_card)
    Button submitBankCard;
    private Context context;
    private LRequestTool requestTool = new LRequestTool(this);
    private ProgressDialog dialog;
    /**
     * Created on the first code-button click and started again after each successful send.
     */
    private VerificationCountDown verificationCountDown;
    /**
     * Taken from the "msg" extra, and replaced by the msg of a successful send reply, so confirm
     * uses the latest value.
     */
    private String order_num;
    /**
     * While this is true, a code click starts the countdown without sending any request.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocard_pay);
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    private void initData() {
        order_num = getIntent().getStringExtra("msg");//快捷支付的单号
        // These extras only fill the form; submit requires every one of them to be non-empty.
        etOrderMoney.setText(getIntent().getStringExtra("etOrderMoney"));
        etNocardTranscationName.setText(getIntent().getStringExtra("etNocardTranscationName"));
        editCardNumber.setText(getIntent().getStringExtra("editCardNumber"));
        editDebitCardNumber.setText(getIntent().getStringExtra("editDebitCardNumber"));
        editPhoneNumber.setText(getIntent().getStringExtra("editPhoneNumber"));
        // Called from onCreate on the UI thread, runOnUiThread runs this at once, so the first
        // click happens before onCreate returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnPayCode.performClick();
            }
        });
    }

    private void initView() {
        // This dialog is shown only by getNoCardConfirmPay and dismissed on any reply.
        dialog = ProgressDialogCreator.create(this, true, "支付中...");

    }

    private void getNoCardSendRegister() {
        // Posts the user's token, type "2" and order_num; the reply returns tagged
        // NoCardSendRegister.
        requestTool.doPost("https://www.pay.example/payapi.php/Home/XianYu/cardPay", new DefaultParams().put("token", MizfApplication.currentUser.token).put("type", "2").put("order_num", order_num), NoCardSendRegister);
        // The toast appears right after posting, before any reply arrives.
        ToastUtil.show(context.getString(R.string.dialog_request_promp));
    }

    private void getNoCardConfirmPay() {
        // Sends whatever is typed in the code field with the current order_num.
        requestTool.doPost("https://www.pay.example/payapi.php/Home/XianYu/cardPayConfirm", new DefaultParams().put("token", MizfApplication.currentUser.token).put("code", etPayCode.getText().toString()).put("order_num", order_num), NoCardConfirmPay);
        dialog.show();
    }


    @OnClick(R.id.btn_pay_code)
    public void verificationCode(View v) {
        // With an empty order_num the click does nothing and the button stays enabled.
        if (!TextUtils.isEmpty(order_num)) {
            btnPayCode.setEnabled(false);
            if (isFirstLoad) {
                // Built once around the clicked view, and reused by later sends through
                // onResponse.
                verificationCountDown = new VerificationCountDown((TextView) v, 1, 60);
                verificationCountDown.start();
                isFirstLoad = false;
            } else {
                getNoCardSendRegister();
            }
        }
    }

    @OnClick({R.id.submit_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bank_card:
                // A missing code gets its own toast; other empty fields, or no user, end the click
                // silently.
                if (TextUtils.isEmpty(etPayCode.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_code);
                    return;
                } else if (!TextUtils.isEmpty(etOrderMoney.getText().toString()) && !TextUtils.isEmpty(etNocardTranscationName.getText().toString()) &&
                        !TextUtils.isEmpty(editCardNumber.getText().toString()) && !TextUtils.isEmpty(editDebitCardNumber.getText().toString()) &&
                        !TextUtils.isEmpty(editPhoneNumber.getText().toString()) && MizfApplication.currentUser != null) {
                    // It stays disabled until onResponse re-enables it on any reply, which keeps a
                    // second confirm from going out meanwhile.
                    submitBankCard.setEnabled(false);
                    getNoCardConfirmPay();
                }
                break;
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Both buttons are re-enabled for every reply, including errors, before the reply is
        // checked.
        btnPayCode.setEnabled(true);
        submitBankCard.setEnabled(true);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A non-200 reply stops here and its body is never parsed.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        switch (response.requestCode) {
            case NoCardSendRegister:
                if (baseResponse.state == 1) {
                    if (baseResponse.msg != null) {
                        order_num = baseResponse.msg;
                        // A send only happens after the first click has created the countdown, so
                        // it is not null here.
                        verificationCountDown.start();
                    }
                } else {
                    ToastUtil.show(baseResponse.msg);
                }
                break;
            case NoCardConfirmPay:
                if (baseResponse.state == 1) {
                    // The countdown is null if the first code click found order_num empty, yet
                    // submit can still post a confirm.
                    if (verificationCountDown != null) {
                        verificationCountDown.stop();
                    }
                    finish();
                } else {
                    ToastUtil.show(baseResponse.msg);
                }
                break;
        }
    }
}
