/*
 * Shows the user's account balance and links to the billing records and withdrawal screens.
 * getData fetches the balance on creation and again on every restart, so returning from a child
 * screen refreshes it. Both calls sit behind a current-user check because getData reads the user's
 * token directly. onResponse dismisses the progress dialog, checks the HTTP status and the server
 * state, and formats the first asset entry's money into the money string resource.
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
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.MyAssets;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

public class MyAssetsActivity extends BaseActivity implements AppBarFragment.RightButtonListener, OnResponseListener {

    @Bind(R.id.tvMyMoney)
    TextView tvMyMoney;

    private LRequestTool requestTool = new LRequestTool(this);

    /**
     * Request code echoed back in the response's requestCode to select the balance branch.
     */
    private static final int MyAssets = 1;
    private AppBarFragment appBarFragment;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_assets_activity);
        ButterKnife.bind(this);
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        // Registers this activity as the toolbar's right-button listener, so onRightButtonClick
        // opens the billing record screen.
        appBarFragment.setRightButton(0, R.string.billing_details, this);
        dialog = ProgressDialogCreator.create(this, false);
        if (MizfApplication.currentUser != null){
            getData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (MizfApplication.currentUser != null) {
            getData();
        }
    }

    /**
     * Callers must check currentUser first; the dialog shown here is dismissed in onResponse.
     */
    private void getData() {
        dialog.show();
        requestTool.doPost("https://www.payapp.example/payapi.php/Home/Api/my_assets", new DefaultParams()
                .put("token", MizfApplication.currentUser.token), MyAssets);
    }

    @Override
    public void onRightButtonClick() {
        startActivity(new Intent(this, BillingRecordActivity.class));
    }


    @OnClick(R.id.btWithdrawals)
    public void cash() {
        startActivity(new Intent(this, CashActivity.class));
    }


    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing())
            dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // Any state other than 1 shows the server message and keeps the previous balance on
            // screen.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case MyAssets:
                        List<MyAssets> myAssetses = baseResponse.toGsonList(new TypeToken
                                <List<MyAssets>>() {
                        }.getType());
                        // An empty list leaves the text view untouched; when there are entries,
                        // only the first is used.
                        if (myAssetses.size() != 0) {
                            tvMyMoney.setText(getString(R.string.money, myAssetses.get(0).money));
                        }
                        break;
                }
            }
        }
    }
}
