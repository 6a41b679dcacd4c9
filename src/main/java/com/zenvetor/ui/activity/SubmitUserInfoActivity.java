/*
 * Collects a merchant registration form, checks it field by field, and posts it to the register
 * endpoint, closing the screen when the server reports success. onCreate binds the views, reads
 * the phone number from the launching intent, and builds the progress dialog that btCommit shows
 * and onResponse dismisses. Two picker activities fill the city and bank text views through
 * onActivityResult, and the radio group sets bank_type, which is sent with the rest of the form.
 * Only one kind of network request is issued here, so onResponse does not look at the request
 * code.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.RegularUtil;

public class SubmitUserInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnResponseListener {

    /**
     * Register is the request code handed to doPost for the registration call. address and city
     * are the request codes for the two picker activities and are matched in onActivityResult.
     */
    private static final int Register = 1;
    private static final int address = 2;
    private static final int city = 3;


    private AppBarFragment appBarFragment;
    private ProgressDialog dialog;
    private Context context;
    @Bind(R.id.userName)
    EditText userName;
    @Bind(R.id.userFullName)
    EditText userFullName;
    @Bind(R.id.afp_name)
    EditText afpName;
    @Bind(R.id.id_code)
    EditText idCode;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.agent)
    EditText agent;
    @Bind(R.id.radioButton)
    RadioButton radioButton;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.bankBranch)
    EditText bankBranch;
    @Bind(R.id.bankCard)
    EditText bankCard;
    @Bind(R.id.PWD_entry)
    EditText PWDEntry;
    @Bind(R.id.PWD_entry2)
    EditText PWDEntry2;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_banks)
    TextView tvBanks;
    @Bind(R.id.tv_bankUserName)
    EditText tvBankUserName;
    @Bind(R.id.tv_cmbcAccount)
    EditText tvCmbcAccount;
    /**
     * The account kind sent as bank_type: 1 when the checked radio button's text is the
     * individual-account string, otherwise 2. It stays 1 until the user changes the selection.
     */
    private int bank_type = 1;

    private LRequestTool requestTool = new LRequestTool(this);
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_info);

        ButterKnife.bind(this);
        context = this;
        radioGroup.setOnCheckedChangeListener(this);
        // The phone number is not edited on this form; whatever the launching intent put under
        // phone is what btCommit submits.
        phone = getIntent().getStringExtra("phone");
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setHideLeft();
        dialog = ProgressDialogCreator.create(SubmitUserInfoActivity.this, true, getString(R.string.toast_register));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the selection back from the group and decides by the button's label, not its ID.
        // The label text in the layout must therefore equal the individual-account string for
        // bank_type 1 to be chosen.
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        RadioButton rb = findViewById(radioButtonId);
        if (rb.getText().toString().equals(context.getString(R.string.bankcard_individual_account))) {
            bank_type = 1;
        } else {
            bank_type = 2;
        }
    }

    @OnClick(R.id.btCommit)
    public void btCommit() {
        // The checks run in this order, and the first one that fails shows its toast and stops;
        // the request is only sent when all ten pass. The ID card, bank card and password use
        // RegularUtil patterns, the other fields only need to be non-empty, and the city, bank and
        // account text are sent without checks.
        if (userName.getText().toString().length() == 0) {
            ToastUtil.show(R.string.toast_userName);
        } else if (userFullName.getText().toString().length() == 0) {
            ToastUtil.show(R.string.toast_userFullName);
        } else if (afpName.getText().toString().length() == 0) {
            ToastUtil.show(R.string.toast_afpName);
        } else if (!RegularUtil.isIDCard(idCode.getText().toString())) {
            ToastUtil.show(R.string.toast_idCode);
        } else if (agent.getText().toString().length() == 0) {
            ToastUtil.show(R.string.toast_agent);
        } else if (bankBranch.getText().toString().length() == 0) {
            ToastUtil.show(R.string.toast_bankBranch);
        } else if (tvBankUserName.getText().toString().length() == 0) {
            ToastUtil.show(R.string.toast_bankName);
        } else if (!RegularUtil.isBankCard(bankCard.getText().toString())) {
            ToastUtil.show(R.string.toast_bankCard);
        } else if (!RegularUtil.isLegalPassword(PWDEntry.getText().toString())) {
            ToastUtil.show(R.string.toast_password_length);
        } else if (!PWDEntry2.getText().toString().equals(PWDEntry.getText().toString())) {
            ToastUtil.show(R.string.toast_pwd_mismatch);
        } else {
            dialog.show();
            // The form's values are read from the views at the moment of the tap, and Register
            // comes back as the request code on the response.
            requestTool.doPost("https://api.pay.example/payapi.php/Home/Api/register", new DefaultParams()
                    .put("phone", phone)
                    .put("short_name", userName.getText().toString())
                    .put("name", userFullName.getText().toString())
                    .put("corporate_name", afpName.getText().toString())
                    .put("corporate_id_card", idCode.getText().toString())
                    .put("pid", agent.getText().toString())
                    .put("bank_type", bank_type)
                    .put("bank_name", tvBanks.getText().toString())
                    .put("bank_area", tvCity.getText().toString())
                    .put("bank_user_name", tvBankUserName.getText().toString())
                    .put("cmbc_accoun", tvCmbcAccount.getText().toString())
                    .put("bank_branch", bankBranch.getText().toString())
                    .put("bank_num", bankCard.getText().toString())
                    .put("login_pass", PWDEntry.getText().toString())
                    .put("confirm_pass", PWDEntry2.getText().toString())
            , Register);
        }

    }
    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing())
            dialog.dismiss();
        // A non-200 status is reported through serverErr. Otherwise the body is parsed and its
        // message shown, and only state 1 closes the screen, so on any other state the user stays
        // on the filled form.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            ToastUtil.show(baseResponse.msg);
            if (baseResponse.state == 1) {
                finish();
            }
        }
    }
    @OnClick(R.id.linear_city)
    public void linearCity() {
        Intent intent = new Intent(this, SelectCitiesDialogActivity.class);
        intent.putExtra("address", tvCity.getText().toString());
        // Sends the current city text to the picker under the address extra; the answer returns
        // under request code address.
        startActivityForResult(intent, address);
    }
    @OnClick(R.id.linear_banks)
    public void listBanks() {
        Intent intent = new Intent(this, ListOfBanksDialogActivity.class);
        intent.putExtra("banks", "");
        // Starts the bank list with an empty banks extra; the answer returns under request code
        // city and is written into tvBanks.
        startActivityForResult(intent, city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is accepted. Any other result, such as a cancelled picker, leaves
        // both text views as they were.
        if (resultCode == 1002) {
            switch (requestCode) {
                case address:
                    tvCity.setText(data.getStringExtra("address"));
                    break;
                case city:
                    tvBanks.setText(data.getStringExtra("banks"));
                    break;

            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
