/*
 * Runs a card-payment form that only opens up after a chain of server checks. Every onResume posts
 * the real-name check, and onResponse routes each reply by its request code. A passed check leads
 * to the registration check, which on success sets isRegFlag and fetches saved card data to
 * prefill the form. Submitting validates the fields in a fixed order and posts the payment, and a
 * successful reply hands the form values to NoCardPayActivity. The bank label comes back from a
 * picker through onActivityResult, and isRegFlag also decides where the app-bar button leads.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.AuthenticationDialog;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.NoCardTranscationDataModel;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.RegularUtil;

import java.util.List;

/**
 * requestTool is built with this activity, so replies to its posts arrive in onResponse tagged
 * with the request code passed to doPost. RightButtonListener routes the toolbar button to
 * onRightButtonClick.
 */
public class NoCardtranscationActivity extends BaseActivity implements OnResponseListener , AppBarFragment.RightButtonListener {


    /**
     * Fields filled by ButterKnife.bind in onCreate. The two ImageViews act as clear buttons whose
     * visibility follows their text fields.
     */
    @Bind(R.id.tv_nocard_transcation_open_card)
    TextView tvNocardTranscationOpenCard;
    @Bind(R.id.et_nocard_transcation_order_money)
    EditText etOrderMoney;
    @Bind(R.id.iv_nocard_transcation_order_money)
    ImageView ivOrderMoney;
    @Bind(R.id.et_nocard_transcation_name)
    EditText etNocardTranscationName;
    @Bind(R.id.edit_card_number)
    EditText editCardNumber;
    @Bind(R.id.imgcard_number)
    ImageView imgcardNumber;
    @Bind(R.id.edit_debit_card_number)
    EditText editDebitCardNumber;
    @Bind(R.id.img_debit_card_number)
    ImageView imgDebitCardNumber;
    @Bind(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @Bind(R.id.submit_bank_card)
    Button submitBankCard;


    /**
     * Progress dialog shown only while a payment request is pending; onResponse dismisses it on
     * any reply.
     */
    private ProgressDialog dialog;
    /**
     * Bank name returned by the bank picker. It stays null until a result arrives, and submission
     * is refused while it is null.
     */
    private String banks;
    /**
     * True only after the registration check returns state 1. It gates submission, opening the
     * bank picker, and which screen the app-bar button opens.
     */
    private boolean isRegFlag = false;
    private AppBarFragment appBarFragment;
    private AuthenticationDialog authenticationDialog;
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Request codes passed to doPost and read back from response.requestCode to tell the four
     * replies apart.
     */
    private static final int NoCardCheckActauthen = 1;
    private static final int NoCardWhetherReg = 2;
    private static final int NoCardData = 3;
    private static final int NoCardTransaction = 4;


    private Context context;
    /**
     * Request code for the bank picker activity. It shares the value 4 with NoCardTransaction, but
     * the two never meet: one comes back through onActivityResult and the other through
     * onResponse.
     */
    private static final int address = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocard_transcation);
        // Binding happens before onResume starts the checks, whose replies write into the bound
        // fields.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {

        initFragmentBar();

        // Created once here and reused for every submission.
        dialog = ProgressDialogCreator.create(this, true, context.getString(R.string.toast_order));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the real-name check, the registration check and
        // the data fetch all repeat after the user comes back from another screen such as
        // registration.
        getCheckActauthen();
    }

    private void initFragmentBar() {

        appBarFragment = ((AppBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.toolbar));
        // Puts the register string on the toolbar fragment's right button with this activity as
        // listener, so taps land in onRightButtonClick. The fragment must be present under
        // R.id.toolbar in the layout, or this call fails.
        appBarFragment.setRightButton(0, R.string.register, this);
    }


    /**
     * 判断用户是否实名认证
     */
    private void getCheckActauthen() {
        // With no logged-in user nothing is posted and the check chain never starts, so isRegFlag
        // stays false.
        if (MizfApplication.currentUser != null) {
            requestTool.doPost("https://backend.example/payapi.php/Home/Api/check_actauthen",
                    new DefaultParams().put("token", MizfApplication.currentUser.token)
                    , NoCardCheckActauthen);
        }
    }

    /**
     * 判断用户是否注册
     */
    private void getNoCardWhetherReg() {
        // Only reached from the real-name branch of onResponse, which runs after a user was
        // present for the first request.
        requestTool.doPost("https://backend.example/payapi.php/Home/V2/checkRegister",
                new DefaultParams().put("token", MizfApplication.currentUser.token)
                        .put("type", "1")
                , NoCardWhetherReg);
    }

    /**
     * 获取用户信息
     */
    private void getNoCardData() {
        if (MizfApplication.currentUser != null) {
            // The reply is read under NoCardData as a list of NoCardTranscationDataModel, and only
            // its first entry is used.
            requestTool.doPost("https://backend.example/payapi.php/Home/V2/getUserCardInfo",
                    new DefaultParams().put("token", MizfApplication.currentUser.token)
                            .put("type", "1_2")
                    , NoCardData);
        }
    }


    @OnClick({R.id.submit_bank_card, R.id.card_nocard_transcation_open_card,R.id.iv_nocard_transcation_order_money,R.id.img_debit_card_number})
    public void onViewClicked(View view) {
        // Dispatches on the ID of the clicked view; the four IDs match the click listeners
        // attached in the ViewBinder.
        switch (view.getId()) {
            case R.id.submit_bank_card:
                // Checks run in order, and the first failure shows its toast and stops; the
                // payment is posted only when all of them pass. The bank must be picked (label not
                // empty and banks set) before the amount is examined.
                if ("".equals(tvNocardTranscationOpenCard.getText().toString()) || banks == null) {
                    ToastUtil.show(R.string.toast_nocard_order_number);
                } else if (!RegularUtil.isMoney(etOrderMoney.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_order_moeny);
                }
                else if(Float.parseFloat(etOrderMoney.getText().toString())<10){
                    ToastUtil.show(R.string.toast_nocard_order_big);
                }

                else if(Float.parseFloat(etOrderMoney.getText().toString())>50000){
                    ToastUtil.show(R.string.toast_nocard_order_big_moeny);
                } else if ("".equals(etNocardTranscationName.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_id_code);
                } else if ("".equals(editCardNumber.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_card_number);
                } else if ("".equals(editDebitCardNumber.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_debit_card_number);
                } else if ("".equals(editPhoneNumber.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_phone_number);
                } else if (!isRegFlag) {
                    ToastUtil.show(R.string.toast_nocard_no_reg);
                }
                 else {
                    // Without a current user the tap does nothing and shows no toast.
                    if (MizfApplication.currentUser != null) {
                        // Runs of spaces are stripped from the amount before sending, so "1 000"
                        // would go out as "1000". The bank value sent is the debit card number
                        // field, not the picked bank name.
                        requestTool.doPost("https://backend.example/payapi.php/Home/XianYu/cardPay",
                                new DefaultParams().put("type", 1)
                                        .put("token", MizfApplication.currentUser.token)
                                        .put("money", etOrderMoney.getText().toString().replaceAll(" +", ""))
                                        .put("bank", editDebitCardNumber.getText().toString())
                                , NoCardTransaction);
                        // Disabled to block repeat submits while the request is pending; the
                        // NoCardTransaction branch of onResponse enables it again.
                        submitBankCard.setEnabled(false);
                        dialog.show();
                    }
                }
                break;

            case R.id.card_nocard_transcation_open_card:

                // The bank picker opens only for registered users. It receives cardList 1, and its
                // result returns under request code address.
                if (!isRegFlag) {
                    ToastUtil.show(R.string.toast_nocard_no_reg);
                } else {
                    Intent intent = new Intent(this,ListOfBanksDialogActivity.class);
                    intent.putExtra("cardList",1);
                    startActivityForResult(intent, address);
                    }

                break;
            case R.id.iv_nocard_transcation_order_money:
                // Clearing the text fires the text watcher, which calls textNumber and hides this
                // clear icon again.
                etOrderMoney.setText("");
                break;
            case R.id.img_debit_card_number:
                // Same for the debit card field, which hides imgDebitCardNumber through
                // textDebitCardNumber.
                editDebitCardNumber.setText("");
                break;
        }
    }



    @Override
    public void onResponse(LResponse response) {

        // Any reply, from any of the four requests, closes the progress dialog first.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A non-200 reply shows a server error and returns before parsing, so no branch below runs
        // and isRegFlag keeps its value.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        switch (response.requestCode) {

            case NoCardCheckActauthen:
                // States 0 and 2 to 9 each show a non-cancelable dialog, passing the state itself
                // as the dialog's mode number. Any other state counts as authenticated and moves
                // on to the registration check. A dialog left from an earlier resume is closed
                // first.
                if (authenticationDialog != null) authenticationDialog.dismiss();
                if (baseResponse.state == 0) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.auto_no_realname), context.getString(R.string.authdialog_go_auth), 0);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 2) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_failure_repeat_auto), context.getString(R.string.authdialog_go_auth), 2);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 3) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_examination_your), context.getString(R.string.authdialog_go_see), 3);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 4) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.auto_no_submit), context.getString(R.string.authdialog_go_auth), 4);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 5) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_qualifications_failure), context.getString(R.string.authdialog_go_auth), 5);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 6) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_qualifications_examination), context.getString(R.string.authdialog_go_see), 6);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 7) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_nosubmit_you), context.getString(R.string.authdialog_go_auth), 7);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 8) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_examination_failure), context.getString(R.string.authdialog_go_auth), 8);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 9) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_examination), context.getString(R.string.authdialog_go_auth), 9);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else {
                    if (authenticationDialog != null) {
                        authenticationDialog.dismiss();
                    }
                    getNoCardWhetherReg();
                }
                break;

            // Unlike the authentication dialogs, this one (mode 10) can be dismissed by touching
            // outside it. Any state other than 1 clears isRegFlag, while state 1 sets it and
            // requests the saved card data.
            case NoCardWhetherReg:

                if (baseResponse.state != 1) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.toast_nocard_no_reg), context.getString(R.string.authdialog_go_reg), 10);
                    authenticationDialog.setCanceledOnTouchOutside(true);
                    authenticationDialog.setOwnerActivity(NoCardtranscationActivity.this);
                    authenticationDialog.show();
                    isRegFlag = false;
                } else {
                    getNoCardData();
                    isRegFlag = true;
                }

                break;

            case NoCardData:
                if (baseResponse.state != 1) {
                    ToastUtil.show(baseResponse.msg);
                } else {
                    // Only the first record is used. Each of its four fields overwrites the
                    // matching input only when non-empty, so text already in a field survives an
                    // empty server value. An empty or null list changes nothing.
                    List<NoCardTranscationDataModel> datalList = baseResponse.toGsonList(new TypeToken<List<NoCardTranscationDataModel>>() {
                    }.getType());
                    if (datalList != null && datalList.size() != 0) {
                        if (!TextUtils.isEmpty(datalList.get(0).bank_user_name)) {
                            etNocardTranscationName.setText(datalList.get(0).bank_user_name);
                        }
                        if (!TextUtils.isEmpty(datalList.get(0).id_card)) {
                            editCardNumber.setText(datalList.get(0).id_card);
                        }
                        if (!TextUtils.isEmpty(datalList.get(0).mobile)) {
                            editPhoneNumber.setText(datalList.get(0).mobile);
                        }
                        if (!TextUtils.isEmpty(datalList.get(0).cardno)) {
                            // Setting the debit card number also shows its clear icon through the
                            // text watcher.
                            editDebitCardNumber.setText(datalList.get(0).cardno);
                        }
                    }

                }


                break;
            case NoCardTransaction:
                // Re-enabled before the state is checked, so both a rejected and an accepted
                // payment allow another submit.
                submitBankCard.setEnabled(true);
                if (baseResponse.state != 1) {
                    ToastUtil.show(baseResponse.msg);
                } else {

                    // On success the server message and the current form values go to
                    // NoCardPayActivity. A success with a null msg opens nothing.
                    if (baseResponse.msg!=null){
                        startActivity(new Intent(this, NoCardPayActivity.class)
                                .putExtra("msg",baseResponse.msg)
                                .putExtra("etOrderMoney",etOrderMoney.getText().toString())
                                .putExtra("etNocardTranscationName",etNocardTranscationName.getText().toString())
                                .putExtra("editCardNumber",editCardNumber.getText().toString())
                                .putExtra("editDebitCardNumber",editDebitCardNumber.getText().toString())
                                .putExtra("editPhoneNumber",editPhoneNumber.getText().toString())
                        );
                    }

                }
                break;

        }
    }


    @Override
    public void onRightButtonClick() {
        // Before the registration check has answered, isRegFlag is false, so the button opens
        // registration.
        if (isRegFlag) {
            startActivity(new Intent(this, NoCardMerchantActivity.class));
        } else {
            startActivity(new Intent(this, NoCardRegisterActivity.class));
        }

    }

    @OnTextChanged(R.id.et_nocard_transcation_order_money)
    public void textNumber() {
        // The clear icon is gone while the field is empty and visible once it holds any character.
        if (etOrderMoney.getText().length() == 0) {
            ivOrderMoney.setVisibility(View.GONE);
        } else {
            ivOrderMoney.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.edit_debit_card_number)
    public void textDebitCardNumber() {
        // Same rule for the debit card clear icon.
        if (editDebitCardNumber.getText().length() == 0) {
            imgDebitCardNumber.setVisibility(View.GONE);
        } else {
            imgDebitCardNumber.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 with data counts. Other results, including a cancelled picker,
        // leave banks untouched.
        if (resultCode == 1002) {
            if (data != null) {
                switch (requestCode) {
                    case address:
                        // banks is stored even if empty, but the label changes only for a
                        // non-empty name. An empty name therefore leaves banks non-null while the
                        // label keeps its old text.
                        banks = data.getStringExtra("banks");
                        if (!TextUtils.isEmpty(banks)) {
                            tvNocardTranscationOpenCard.setText(banks);
                        }
                }
            }
        }
    }
}
