/*
 * Shows a merchant summary for the current user. onCreate binds the views, creates a progress
 * dialog and posts to the account_details endpoint with type 1. onResponse dismisses the dialog,
 * rejects non-200 replies and replies whose state is not 1, then copies seven values from the
 * first parsed record into the text views. moreDetails opens AccountDetailsActivity, which makes
 * its own request, and onDestroy closes a dialog that is still showing.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenvetor.model.AccountInfo;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class AccountInfoActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.merchant_shortname)
    TextView merchantShortname;
    @Bind(R.id.merchant_name)
    TextView merchantName;
    @Bind(R.id.rep_name)
    TextView repName;
    @Bind(R.id.deal_rate)
    TextView dealRate;
    @Bind(R.id.contract_number)
    TextView contractNumber;
    @Bind(R.id.contract_date)
    TextView contractDate;
    @Bind(R.id.close_date)
    TextView closeDate;

    /**
     * Request code tagging the reply. The same name is the model type: in the case label it means
     * this constant, and in the generic argument it means the class.
     */
    private final static int AccountInfo = 1;
    private ProgressDialog dialog;
    private LRequestTool requestTool = new LRequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_info);
        ButterKnife.bind(this);
        dialog = ProgressDialogCreator.create(this, false);
        accountInfo();
    }

    private void accountInfo() {
        dialog.show();
        // The type value, 1 here and 2 in AccountDetailsActivity, is the only parameter that
        // differs between the two requests.
        requestTool.doPost("https://backend.example/payapi.php/Home/Api/account_details", new DefaultParams()
                .put("token", MizfApplication.currentUser.token).put("type",1), AccountInfo);
    }

    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (response.responseCode != 200) {

            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        if (baseResponse.state != 1) {
            ToastUtil.show(baseResponse.msg);

            return;
        }
        switch (response.requestCode) {
            case AccountInfo:
                List<AccountInfo> infoS = baseResponse.toGsonList(new TypeToken<List<AccountInfo>>(){}.getType());
                // An empty list leaves the views at their layout text.
                if(infoS.isEmpty())break;
                // These values are set without null checks; a TextView given null shows empty
                // text.
                merchantShortname.setText(infoS.get(0).short_name);
                merchantName.setText(infoS.get(0).name);
                repName.setText(infoS.get(0).corporate_name);
                // Concatenating with an empty string passes text to setText. An int passed
                // directly would be taken as a string resource id.
                dealRate.setText(infoS.get(0).contract_rate+"");
                contractNumber.setText(infoS.get(0).contract_number);
                contractDate.setText(infoS.get(0).contract_time);
                closeDate.setText(infoS.get(0).contract_end_time);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.moreDetails)
    public void moreDetails() {
        Intent intent = new Intent().setClass(AccountInfoActivity.this, AccountDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still pending leaves its dialog open; it goes with the screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
