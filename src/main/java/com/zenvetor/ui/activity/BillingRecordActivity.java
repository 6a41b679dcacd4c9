/*
 * Shows the current user's audit records as a paged list, with pull-down to reload and pull-up for
 * the next page. It uses the same layout as the bill screen. When a user exists, onCreate shows a
 * dialog and requests page 1. onResponse checks the HTTP code and state, then replaces or extends
 * billingRecordList. currentPage is reset by pull-down, incremented by pull-up, and sent as offset
 * by getData.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetor.R;
import com.zenvetor.adapter.BillingRecordAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.BillingRecord;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class BillingRecordActivity extends BaseActivity implements OnResponseListener, PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.bill_linear2)
    LinearLayout billLinear2;
    @Bind(R.id.bill_lv)
    PullToRefreshListView billLv;
    private LRequestTool requestTool = new LRequestTool(this);
    private ProgressDialog dialog;
    /**
     * Request code sent with each post and matched in onResponse's switch.
     */
    private static final int Audit = 1;
    private BillingRecordAdapter recordAdapter;
    private List<BillingRecord> billingRecordList;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_activity);
        ButterKnife.bind(this);
        if (MizfApplication.currentUser != null) {
            billLv.setOnRefreshListener(this);
            // Created only inside the user check; onResponse reads it, but replies only follow
            // getData, which also runs only there.
            dialog = ProgressDialogCreator.create(this, true);
            dialog.show();
            getData();
        }
    }

    private void getData() {
        // Posts the token with currentPage as offset.
        requestTool.doPost("https://pay.example/payapi.php/Home/Api/audit", new DefaultParams()
                .put("token", MizfApplication.currentUser.token)
                .put("offset", currentPage), Audit);
    }

    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A non-200 reply toasts the error and stops the indicator without touching the list.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            billLv.onRefreshComplete();
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        // A state other than 1 shows no message: on page 1 the placeholder replaces the list, on
        // later pages the loaded rows stay visible; e.g. a failed page 3 keeps pages 1 and 2 on
        // screen.
        if (baseResponse.state != 1) {
            if (currentPage == 1) {
                billLv.setVisibility(View.GONE);
                billLinear2.setVisibility(View.VISIBLE);
            } else {
                billLv.setVisibility(View.VISIBLE);
                billLinear2.setVisibility(View.GONE);
            }
            billLv.onRefreshComplete();
            return;
        }
        switch (response.requestCode) {
            case Audit:
                List<BillingRecord> bills = baseResponse.toGsonList(new TypeToken<List<BillingRecord>>() {
                }.getType());
                // An empty page ends the refresh and leaves the list and adapter as they were.
                if (bills.size() == 0) {
                    billLv.onRefreshComplete();
                    return;
                }
                // A first page, or any page arriving before an adapter exists, becomes the backing
                // list of a new adapter.
                if (currentPage == 1 || recordAdapter == null) {
                    billingRecordList = bills;
                    recordAdapter = new BillingRecordAdapter(billingRecordList);
                    billLv.setAdapter(recordAdapter);
                } else {
                    // Appends to the backing list and passes it back to the adapter, keeping
                    // earlier pages.
                    billingRecordList.addAll(bills);
                    recordAdapter.setNewData(billingRecordList);
                }
                billLv.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the rows shown before page 1 is fetched again; null until the first page with
        // rows arrives.
        if (billingRecordList != null) {
            billingRecordList.clear();
            if (recordAdapter != null) recordAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves to the next offset before requesting it.
        ++currentPage;
        getData();
    }
}
