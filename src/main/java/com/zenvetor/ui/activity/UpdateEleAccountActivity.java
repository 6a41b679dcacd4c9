/*
 * Lets a signed-in user change their account number. The number must pass a Luhn check before it
 * is posted with the user's token, and on success the screen moves to ElectronicAccountActivity
 * with the first account the server returns. btConfirm shows the progress dialog and starts the
 * request, and onResponse hides the dialog and routes the result by request code.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.ElectronicAccount;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.lang.reflect.Type;
import java.util.List;

public class UpdateEleAccountActivity extends BaseActivity implements OnResponseListener {
    private static final int UpdateAccount = 1;
    private ProgressDialog dialog;
    private LRequestTool requestTool = new LRequestTool(this);


    @Bind(R.id.ea_etEnterAccount)
    EditText eaEtEnterAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_ele_account);
        ButterKnife.bind(this);

        dialog = ProgressDialogCreator.create(this, false);


    }

    @OnClick(R.id.ea_btConfirm)
    public void btConfirm() {
        // An empty field does nothing and shows no message; a non-empty one is validated and then
        // sent.
        if (eaEtEnterAccount.getText().toString().length() != 0) {
            if (!checkBankCard(eaEtEnterAccount.getText().toString())) {
                ToastUtil.show(R.string.toast_bankCard);
            } else {
                dialog.show();
                // Sends the token from MizfApplication.currentUser with the new account, so
                // currentUser must be set before confirming.
                requestTool.doPost("https://api.pay.example/payapi.php/Home/ApiVone/update_account", new DefaultParams()
                        .put("token", MizfApplication.currentUser.token)
                        .put("cmbc_account", eaEtEnterAccount.getText().toString()), UpdateAccount);


            }
        }
    }
    /**
     * Splits off the last digit as the given check digit, recomputes it from the rest, and
     * compares the two. For 79927398713 the prefix yields 3, which matches the last digit, so it
     * passes. A one-digit input leaves an empty prefix, which yields N and fails.
     */
    public static boolean checkBankCard(String cardId) {
        char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return cardId.charAt(cardId.length() - 1) == bit;
    }
    /**
     * Returns the Luhn check digit for a string of digits, or N when the string is empty, blank,
     * or contains any non-digit.
     */
    public static char getBankCardCheckCode(String nonCheckCodeCardId) {
        if (nonCheckCodeCardId.isEmpty() || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {
            //如果传的不是数字返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit, with j counting positions from the right. Digits at even
        // j are doubled, and a two-digit result is reduced to its digit sum, so 8 becomes 16 and
        // then 7.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit brings the total up to a multiple of ten: a sum of 67 gives 3, and a sum
        // already ending in 0 gives 0.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
    @OnClick(R.id.ea_tvGoRegister)
    public void registerAccount() {
        startActivity(new Intent(this, RegisteredAccountActivity.class));
    }
    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing())
            dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            switch (response.requestCode) {
                case UpdateAccount:
                    ToastUtil.show(baseResponse.msg);
                    if (baseResponse.state == 0) {
                        ToastUtil.show(baseResponse.msg);
                    } else {

                        Type accountArrayType = new TypeToken<List<ElectronicAccount>>() {
                        }.getType();
                        // On a nonzero state the reply carries the accounts as a list. Only the
                        // first account's cmbc_account is passed on, and an empty list leaves this
                        // screen open.
                        List<ElectronicAccount> accounts = baseResponse.toGsonList(accountArrayType);
                        if (accounts.size() != 0 && accounts != null) {
                            startActivity(new Intent(this, ElectronicAccountActivity.class).putExtra("account", accounts.get(0).cmbc_account));
                            finish();
                        }
                    }
                    break;
            }
        }
    }
}
