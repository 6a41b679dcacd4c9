/*
 * Runs the screen where a signed-in user registers a card-free payment by entering a phone number
 * and a service card number. Creating the screen builds the progress dialog and asks the server
 * for card info to prefill the phone field, and every resume re-checks the user's real-name
 * status. Submitting posts both fields. A successful reply's msg is posted again to a jump
 * endpoint, and that reply's raw body opens WebActivityPost. All four requests go through one
 * LRequestTool and come back to onResponse, which branches on the request code they were sent
 * with.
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
import com.zenvetor.model.NoCardRegDataModel;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class NoCardRegisterActivity extends BaseActivity implements OnResponseListener {
    /**
     * Request codes passed to doPost and read back from response.requestCode in onResponse to tell
     * the four replies apart; each must stay distinct.
     */
    private static final int NoCardCheckActauthen = 1;
    private static final int NocardRegData = 2;
    private static final int NocardReg = 3;
    private static final int NocardRegPostData = 4;
    /**
     * Built with the activity itself, which implements OnResponseListener and receives the replies
     * in onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private Context context;
    /**
     * Created only in initData when a user is signed in; shown for the submit request and
     * dismissed on any reply.
     */
    private ProgressDialog dialog;
    /**
     * Holds the last real-name prompt so a later check can close it before opening another.
     */
    private AuthenticationDialog authenticationDialog;
    @Bind(R.id.text_phone_number)
    TextView textPhoneNumber;
    @Bind(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @Bind(R.id.imgphone_number)
    ImageView imgphoneNumber;
    @Bind(R.id.text_service_card_number)
    TextView textServiceCardNumber;
    @Bind(R.id.edit_service_card_number)
    EditText editServiceCardNumber;
    @Bind(R.id.imgservice_card_number)
    ImageView imgserviceCardNumber;
    @Bind(R.id.submit_bank_card)
    Button submitBankCard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocard_reg);
        // Binding must come before initData, since the views have to be set before any reply fills
        // editPhoneNumber.
        ButterKnife.bind(this);
        context = this;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once in onCreate, so coming back to this screen from
        // another activity re-checks the status and replaces any dialog.
        getCheckActauthen();
    }

    private void initData() {
        // With no signed-in user neither the dialog nor the prefill request is made.
        if (MizfApplication.currentUser != null) {
            dialog = ProgressDialogCreator.create(this, false, context.getString(R.string.dialog_request_promp));
            getNoCardRegData();
        }
    }

    /**
     * 无卡注册先验证是否实名
     **/
    private void getCheckActauthen() {
        if (MizfApplication.currentUser != null) {
            DefaultParams params = new DefaultParams()
                    .put("token", MizfApplication.currentUser.token);
            // The reply's state decides which dialog, if any, onResponse shows.
            requestTool.doPost("https://pay.example/payapi.php/Home/Api/check_actauthen", params, NoCardCheckActauthen);
        }
    }

    /**
     * 查询无卡注册默认携带的手机
     **/
    private void getNoCardRegData() {
        if (MizfApplication.currentUser != null) {
            // The type value 1_1 is sent as is; the reply is read as a list whose first entry's
            // mobile prefills the phone field.
            DefaultParams params = new DefaultParams()
                    .put("token", MizfApplication.currentUser.token)
                    .put("type", "1_1");
            requestTool.doPost("https://pay.example/payapi.php/Home/V2/getUserCardInfo", params, NocardRegData);
        }
    }

    /**
     * 跳转无卡注册H5页面
     **/
    private void getNocardRegPostData(String html) {
        // Sends the msg text from a successful cardPayOpen reply unchanged under the key html; no
        // token is added here.
        DefaultParams params = new DefaultParams().put("html", html);
        requestTool.doPost("https://pay.example/payapi.php/Home/XianYu/regJump", params, NocardRegPostData);
    }

    private void getNocardReg() {
        if (MizfApplication.currentUser != null) {
            // The dialog is shown before the post and is dismissed by the first reply onResponse
            // receives.
            dialog.show();
            // Field text is sent untrimmed; onViewClicked has already rejected empty values.
            DefaultParams params = new DefaultParams()
                    .put("mobile", editPhoneNumber.getText().toString())
                    .put("cardno", editServiceCardNumber.getText().toString())
                    .put("token", MizfApplication.currentUser.token);
            requestTool.doPost("https://pay.example/payapi.php/Home/XianYu/cardPayOpen", params, NocardReg);
        }
    }

    @OnTextChanged(R.id.edit_service_card_number)
    public void textservice_card_number() {
        // Hides the clear icon while the card field is empty and shows it once any character is
        // typed: typing one digit into an empty field makes it visible, and deleting that digit
        // hides it again.
        if (editServiceCardNumber.getText().length() == 0) {
            imgserviceCardNumber.setVisibility(View.GONE);
        } else
            imgserviceCardNumber.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.submit_bank_card, R.id.imgservice_card_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bank_card:
                // Phone is checked before card number, so with both fields empty only the phone
                // toast appears.
                if (TextUtils.isEmpty(editPhoneNumber.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_phonenumber);
                } else if (TextUtils.isEmpty(editServiceCardNumber.getText().toString())) {
                    ToastUtil.show(R.string.toast_nocard_service_card_number);
                } else {
                    getNocardReg();
                    // The button stays disabled until a reply to this submit re-enables it, which
                    // blocks a second submit while the first is in flight.
                    submitBankCard.setEnabled(false);
                }
                break;
            case R.id.imgservice_card_number:
                // Setting empty text fires the text watcher, which then hides this icon.
                editServiceCardNumber.setText("");
                break;
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Every reply closes the progress dialog, whichever request it answers.
        if (dialog.isShowing()) dialog.dismiss();
        // A non-200 code shows the server error and ends the submit flow; its body is not read.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            submitBankCard.setEnabled(true);
            return;
        }
        // Parsed once for all request codes; each branch reads state and msg from it.
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        switch (response.requestCode) {
            case NoCardCheckActauthen:
                // States 0 and 2 to 9 each open a non-cancelable dialog whose last argument is
                // that same state. States 3 and 6 get the "go see" button and the rest get "go
                // auth". A dialog left from an earlier check is closed first, so a resume never
                // stacks a second one over it.
                if (authenticationDialog != null) authenticationDialog.dismiss();
                if (baseResponse.state == 0) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.auto_no_realname),
                            context.getString(R.string.authdialog_go_auth), 0);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 2) {//失败
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_failure_repeat_auto),
                            context.getString(R.string.authdialog_go_auth), 2);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 3) {//审核中
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_examination_your),
                            context.getString(R.string.authdialog_go_see), 3);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 4) { //未提交
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.auto_no_submit),
                            context.getString(R.string.authdialog_go_auth), 4);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 5) {//不合格
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_qualifications_failure),
                            context.getString(R.string.authdialog_go_auth), 5);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 6) {//核对中
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_qualifications_examination),
                            context.getString(R.string.authdialog_go_see), 6);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 7) {//不填写
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_nosubmit_you),
                            context.getString(R.string.authdialog_go_auth), 7);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 8) {//审核失败
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_examination_failure),
                            context.getString(R.string.authdialog_go_auth), 8);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else if (baseResponse.state == 9) {
                    authenticationDialog = new AuthenticationDialog(this, context.getString(R.string.autobank_examination),
                            context.getString(R.string.authdialog_go_auth), 9);
                    authenticationDialog.setOwnerActivity(this);
                    authenticationDialog.setCancelable(false);
                    authenticationDialog.show();
                } else {
                    // Any other state, such as 1, leaves no dialog open.
                    if (authenticationDialog != null)
                        authenticationDialog.dismiss();
                }
                break;
            case NocardRegData:
                // Any state but 1 shows the server message and returns without touching the phone
                // field.
                if (baseResponse.state != 1) {
                    ToastUtil.show(baseResponse.msg);
                    return;
                }
                List<NoCardRegDataModel> datalList = baseResponse.toGsonList(new TypeToken<List<NoCardRegDataModel>>() {
                }.getType());
                // Only the first entry is used, and only when its mobile is non-empty, so an empty
                // or missing mobile leaves the phone field as it is.
                if (datalList != null && datalList.size() != 0)
                    if (!TextUtils.isEmpty(datalList.get(0).mobile))
                        editPhoneNumber.setText(datalList.get(0).mobile);
                break;
            case NocardReg:
                // Re-enabled as soon as this reply arrives, whatever its state, even though a
                // success goes on to a second request.
                submitBankCard.setEnabled(true);
                if (baseResponse.state != 1) {
                    ToastUtil.show(baseResponse.msg);
                } else {
                    // On success msg carries the payload for the jump request rather than a
                    // message to show; an empty msg falls back to a toast instead.
                    String KushapayQuery = baseResponse.msg;
                    if (TextUtils.isEmpty(KushapayQuery)) {
                        ToastUtil.show(baseResponse.msg);
                    } else {
                        getNocardRegPostData(KushapayQuery);
                    }
                }
                break;
            case NocardRegPostData:
                submitBankCard.setEnabled(true);
                if (baseResponse.state != 1) {
                    ToastUtil.show(baseResponse.msg);
                } else {
                    // The whole raw response body, not a field of the parsed JSON, is handed on as
                    // the html extra.
                    String datacontext = response.body;
                    if (!TextUtils.isEmpty(datacontext)) {
                        // Nothing opens when the body is empty, so a state-1 reply with no body
                        // ends without any visible result.
                        startActivity(new Intent(this, WebActivityPost.class)
                                .putExtra("html", datacontext));
                    }
                }
                break;
        }

    }
}
