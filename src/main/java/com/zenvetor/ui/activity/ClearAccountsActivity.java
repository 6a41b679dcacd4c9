/*
 * Shows the signed-in merchant's settlement bank account and lets the user open a revision flow or
 * the revision history. Each time the screen resumes, it posts the user's token to the settlement
 * endpoint. onResponse parses the reply into accountsList and copies the first entry into the six
 * bound views. RevisionInfo reads that same first entry's state and either shows a status message
 * or opens the bank card form, so it does nothing until a non-empty reply has arrived.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.zenvetor.model.ClearAccounts;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

public class ClearAccountsActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener {

    @Bind(R.id.accounts_class)
    TextView accountsClass;
    @Bind(R.id.accounts_number)
    TextView accountsNumber;
    @Bind(R.id.accounts_name)
    TextView accountsName;
    @Bind(R.id.clear_Dest)
    TextView clearDest;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvName)
    TextView tvName;

    /**
     * Holds the last parsed reply. It stays null until the first successful response, and only
     * element 0 is ever read.
     */
    private List<ClearAccounts> accountsList;
    private Context context;
    private LRequestTool requestTool = new LRequestTool(this);//网络请求器
    private ProgressDialog dialog;
    private AppBarFragment appBarFragment;
    /**
     * Request code that comes back in LResponse.requestCode, which lets onResponse tell which
     * request answered.
     */
    private final static int AccountSettlement = 1;//结算账户     请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_accounts);
        ButterKnife.bind(this);
        context=this;
        FragmentManager fm = getSupportFragmentManager();
        appBarFragment = (AppBarFragment) fm.findFragmentById(R.id.toolbar);
        // Puts the revision-record label on the toolbar's right button with this activity as
        // listener, so taps reach onRightButtonClick.
        appBarFragment.setRightButton(0, R.string.revision_record, this);
        dialog  = ProgressDialogCreator.create(this, false);
        if (MizfApplication.currentUser == null) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MizfApplication.currentUser == null) {
            return;
        }
        dialog.show();
        requestTool.doPost("https://api.merchant-gateway.example/payapi.php/Home/Api/account_settlement", new DefaultParams()
                .put("token", MizfApplication.currentUser.token),AccountSettlement);
    }
    @Override
    public void onResponse(LResponse response) {
        // The dialog is dismissed before the result is checked, so it also closes on HTTP errors
        // and on refusals.
        if (dialog.isShowing()) dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // A state other than 1 is a refusal from the server. Its msg is shown and the views
            // keep their previous text.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case AccountSettlement:

                        accountsList = baseResponse.toGsonList(new TypeToken<List<ClearAccounts>>() {
                        }.getType());
                        // An empty list leaves the views unchanged but still replaces
                        // accountsList, so RevisionInfo will then return early.
                        if(accountsList.size()!=0) {
                            // Each view gets the field written here whatever its id suggests:
                            // tvName receives bank_user_name, accountsNumber bank_name, clearDest
                            // bank_branch, accountsName bank_area, tvCity bank_num and
                            // accountsClass bank_type.
                            tvName.setText(accountsList.get(0).bank_user_name);
                            accountsNumber.setText(accountsList.get(0).bank_name);
                            clearDest.setText(accountsList.get(0).bank_branch);
                            accountsName.setText(accountsList.get(0).bank_area);
                            tvCity.setText(accountsList.get(0).bank_num);
                            accountsClass.setText(accountsList.get(0).bank_type);
                        }
                        break;
                }

            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRightButtonClick() {
        startActivity(new Intent(this, HistoryAccountActivity.class));
    }

    @OnClick(R.id.bu_RevisionInfo)
    public void RevisionInfo() {
        // Guards against taps made before any reply has arrived or after an empty one.
        if (accountsList == null || accountsList.isEmpty()) {
            return;
        }
        // State "0" or "5" shows the under-review message, "4" the not-submitted message and "6"
        // the failure message. Any other value, e.g. "1", opens BankCardAuthenticationActivity
        // with the extra info set to 1.
        if (accountsList.get(0).state.equals("0")||accountsList.get(0).state.equals("5"))
        {
            ToastUtil.show(context.getString(R.string.autobank_examination));
        }else if(accountsList.get(0).state.equals("4")){
            ToastUtil.show(context.getString(R.string.autobank_nosubmit));
        } else if(accountsList.get(0).state.equals("6")){
            ToastUtil.show(context.getString(R.string.autobank_failure));
        }
        else {
            startActivity(new Intent(this, BankCardAuthenticationActivity.class).putExtra("info", 1));
        }
    }
}
