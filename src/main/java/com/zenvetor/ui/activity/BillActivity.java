/*
 * Shows a paged list of the current user's bill rows, with pull-down to reload and pull-up to
 * fetch the next page. onCreate binds the views and, only when a user is logged in, shows a
 * progress dialog and posts the first page. onResponse closes the dialog and checks the HTTP code
 * and the state field. It then shows the placeholder, replaces the list, or appends to it.
 * currentPage is the shared cursor: pull-down resets it to 1, pull-up increments it, and getData
 * sends it as offset.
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
import com.zenvetor.adapter.BillAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.Bill;
import com.zenvetor.model.BillResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity implements OnResponseListener, PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.bill_linear2)
    LinearLayout billLinear2;
    @Bind(R.id.bill_lv)
    PullToRefreshListView billLv;
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Request code passed to doPost and matched in onResponse's switch to route the reply to the
     * list handling.
     */
    private static final int BillRecord = 1;
    private List<Bill> bills = new ArrayList<Bill>();
    private boolean hasMore = true;
    private boolean isLoading = false;
    private BillAdapter adapter;
    private int currentPage = 1;
    /**
     * Expected page size; a reply with exactly this many rows marks more pages as available.
     */
    private int rowsSize = 20;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_activity);
        ButterKnife.bind(this);

        // Created whether or not a user exists; without a user no request is sent, so the dialog
        // never shows.
        dialog = ProgressDialogCreator.create(this, false);
        // getData reads currentUser.token, so refresh and loading start only when a user is set.
        if (MizfApplication.currentUser != null) {
            billLv.setOnRefreshListener(this);
            dialog.show();
            getData();
        }
    }

    private void getData() {
        // Sends the token and currentPage as offset; the reply arrives in onResponse tagged with
        // BillRecord.
        requestTool.doPost("https://pay.example/payapi.php/Home/ApiVone/billing_record", new DefaultParams()
                .put("token", MizfApplication.currentUser.token)
                .put("offset", currentPage), BillRecord);
    }

    @Override
    public void onResponse(LResponse response) {
        // Only the initial load shows the dialog, so replies to pull refreshes find it already
        // hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // On a non-200 reply the error is toasted, the list is left as it was, and the pull
        // indicator is stopped.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            billLv.onRefreshComplete();
            return;
        }
        BillResponse baseResponse = BillResponse.fromJson(response.body);
        // A state other than 1 is treated as a failure and its msg is shown.
        if (baseResponse.state != 1) {
            ToastUtil.show(baseResponse.msg);
            billLv.onRefreshComplete();
            return;
        }
        switch (response.requestCode) {
            case BillRecord:
                isLoading = false;
                List<Bill> bills = baseResponse.toGsonList(new TypeToken<List<Bill>>() {
                }.getType());
                if (bills.size() == 0) {
                    // Empty first page shows the placeholder, empty later pages keep the list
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
                // For example, 20 rows give hasMore true, while 13 rows give false.
                hasMore = bills.size() == rowsSize;
                if (currentPage == 1 || adapter == null) {
                    // Page 1, or the first page with rows, takes the response list as the backing
                    // list and builds a fresh adapter with the today/yesterday values from that
                    // response.
                    this.bills = bills;
                    adapter = new BillAdapter(this.bills, baseResponse.today, baseResponse.yesterday);
                    billLv.setAdapter(adapter);
                } else {
                    // Later pages extend the list the adapter was built on and hand it back
                    // through setNewData, so earlier rows stay above the new ones.
                    this.bills.addAll(bills);
                    adapter.setNewData(this.bills);
                }
                billLv.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Empties the shown rows right away, so stale entries don't remain while page 1 reloads;
        // null guards cover a pull before any reply.
        if (bills != null) {
            bills.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        currentPage = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before requesting; after page 1 the first pull-up sends offset 2, the next
        // offset 3.
        ++currentPage;
        getData();
    }
}
