/*
 * Shows the user's withdrawable balance and bank account, and submits a withdrawal. onCreate sends
 * a balance request and cash sends the withdrawal request; both answers arrive in onResponse,
 * which tells them apart by request code. A successful withdrawal opens the application
 * confirmation screen and closes this one. extract copies the balance into the amount field, and a
 * text watcher undoes the greyed link once that field is emptied; the two share the balanceFilled
 * flag.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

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
import com.zenvetor.model.Cash;
import com.zenvetor.model.CashApply;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.RegularUtil;

import java.util.List;

public class CashActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener {
    /**
     * Request codes passed to doPost and read back from response.requestCode to pick the branch in
     * onResponse.
     */
    private static final int WithDrawals = 0x1;
    private static final int Cash = 0x2;

    @Bind(R.id.tv_currentCash)
    TextView tvCurrentCash;
    @Bind(R.id.et_inputAmount)
    EditText etInputAmount;
    @Bind(R.id.tv_bankAccount)
    TextView tvBankAccount;
    @Bind(R.id.tv_extract)
    TextView tvExtract;
    /**
     * True while the amount field holds the copied balance and the extract link is grey; extract
     * sets it and the text watcher clears it.
     */
    private boolean balanceFilled;
    private LRequestTool requestTool = new LRequestTool(this);
    private AppBarFragment appBarFragment;
    private ProgressDialog dialog;
    private Context context;
    /**
     * Withdrawal records from the balance request; only the first is read, and the field stays
     * null until that response arrives.
     */
    private List<Cash> cashes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests need the current user's token, so without a user the screen hands over to
        // login and stops before inflating the layout.
        if (MizfApplication.currentUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.cash_activity);
        ButterKnife.bind(this);
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setRightButton(R.mipmap.icon_help, 0, this);
        context = this;
        // The dialog has to exist before getData, which shows it at once.
        dialog = ProgressDialogCreator.create(CashActivity.this, false);
        getData();
        etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field after a copy turns the link blue again and resets the flag,
                // so extract can copy the balance a second time.
                if (balanceFilled && etInputAmount.getText().toString().length() == 0) {
                    tvExtract.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    balanceFilled = !balanceFilled;
                }
            }
        });
    }


    private void getData() {
        dialog.show();
        requestTool.doPost("https://www.paygateway.example/payapi.php/Home/Api/withdrawals"
                , new DefaultParams().put("token", MizfApplication.currentUser.token), WithDrawals);
    }

    @Override
    public void onResponse(LResponse response) {
        // Only the balance request shows the dialog, so it is dismissed only if it is still up.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        // A state other than 1 is a refusal for either request, and the server's message is shown
        // as it is.
        if (baseResponse.state != 1) {
            ToastUtil.show(baseResponse.msg);
            return;
        }

        switch (response.requestCode) {
            case WithDrawals:
                cashes = baseResponse.toGsonList(new TypeToken<List<Cash>>() {
                }.getType());
                // An empty list leaves both text views as the layout set them.
                if (cashes.size() != 0) {
                    tvCurrentCash.setText(getString(R.string.currentCash, cashes.get(0).money));
                    tvBankAccount.setText(cashes.get(0).bank_name);
                }
                break;
            case Cash:
                List<CashApply> cashApplies = baseResponse.toGsonList(new TypeToken<List<CashApply>>() {
                }.getType());
                if (baseResponse.state == 1) {
                    // The confirmation screen gets the creation time of the first returned record,
                    // and finishing removes this form from the back stack.
                    startActivity(new Intent(this, CashApplyActivity.class)
                            .putExtra("createTime", cashApplies.get(0).create_time));
                    finish();
                }
                break;
        }
    }

    @OnClick(R.id.tv_extract)
    public void extract() {
        // Copies only once per fill and only after the balance has loaded; with no records it does
        // nothing.
        if (!balanceFilled && cashes != null && cashes.size() != 0) {
            etInputAmount.setText(getString(R.string.currentCash2, cashes.get(0).money));
            tvExtract.setTextColor(ContextCompat.getColor(this, R.color.grayish));
            balanceFilled = !balanceFilled;
        }
    }

    @OnClick(R.id.bu_cash)
    public void cash() {
        // Input that is not an amount and amounts of zero or below are refused. The money parameter
        // is sent as the typed text, not the parsed float.
        if (!RegularUtil.isMoney(etInputAmount.getText().toString())) {
            ToastUtil.show(getString(R.string.toast_money));
        } else {
            float money = Float.parseFloat(etInputAmount.getText().toString());
            if (money > 0) {
                // No progress dialog is shown for this request.
                requestTool.doPost("https://www.paygateway.example/payapi.php/Home/Api/withdrawals_do"
                        , new DefaultParams().put("token", MizfApplication.currentUser.token).put("money", etInputAmount.getText().toString()), Cash);
            } else {
                ToastUtil.show(context.getString(R.string.cash_moeny_promp));
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        // The help button opens the withdrawal notes as a web page, titled from a string resource.
        String qrUrl = "https://www.paygateway.example/payapi.php/Home/ApiVone/ApiH5/type/3";
        startActivity(new Intent(CashActivity.this, WebActivity.class)
                .putExtra("qrUrl", qrUrl)
                .putExtra("title",context.getString(R.string.cash_notice)));

    }
}
