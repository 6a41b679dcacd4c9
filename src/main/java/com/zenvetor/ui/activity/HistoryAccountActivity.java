/*
 * Shows the user's account history in a pull-to-refresh list that loads from the server one page
 * at a time. onCreate shows a progress dialog and asks for page 1. Each pull-up moves currentPage
 * forward and asks for the next page. onResponse puts page 1 in place of the list and adds any
 * later page to its end. A failed or rejected response moves currentPage back. A short or empty
 * page clears hasMore, and after that a pull-up only stops the refresh indicator.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetor.R;
import com.zenvetor.adapter.HistoryAccountAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.HistoryAccount;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class HistoryAccountActivity extends BaseActivity implements OnResponseListener , PullToRefreshBase.OnRefreshListener2 {
    /**
     * Request code sent with each post and matched in the switch in onResponse.
     */
    private static final int BankUpdateList = 1;
    @Bind(R.id.history_lv) PullToRefreshListView historyLv;
    private LRequestTool requestTool = new LRequestTool(this);
    private List<HistoryAccount> accounts;
    private HistoryAccountAdapter adapter;
    private boolean hasMore = true;
    private boolean isLoading = false;
    /**
     * Page number starting at 1, sent under "offset". It goes up by one before a pull-up request
     * and down by one after a failed one, but never below 1.
     */
    private int currentPage = 1;
    /**
     * Page size sent under "length". A page with exactly this many rows means more rows may
     * follow.
     */
    private int rowsSize = 2;
    private ProgressDialog dialogCreator;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_account);
        ButterKnife.bind(this);

        historyLv.setOnRefreshListener(this);

        // The dialog stays up until the first response arrives, and onResponse dismisses it.
        dialogCreator = ProgressDialogCreator.create(this, false);
        dialogCreator.show();

        getData();
    }

    private void getData(){
        // Without a logged-in user no request is sent.
        if(MizfApplication.currentUser!=null){

            requestTool.doPost("https://pay.example/payapi.php/Home/ApiVone/bankUpdateList",new DefaultParams()
                                                            .put("token",MizfApplication.currentUser.token)
                                                            .put("offset",currentPage)
                                                            .put("length",rowsSize),
                    BankUpdateList);

        }
    }


    @Override
    public void onResponse(LResponse response) {
        // The dialog is dismissed before any branch is taken, so a success and a failure both
        // close it.
        if(dialogCreator.isShowing()) dialogCreator.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            // The failed page is asked for again on the next pull.
            if (currentPage > 1) currentPage--;
            historyLv.onRefreshComplete();
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // Only state 1 counts as success. Any other state shows the server's own message.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
                // Example: a pull-up raised the page to 3 and the server rejected it. The page
                // goes back to 2, so the next pull-up asks for 3 again.
                if (currentPage > 1) currentPage--;
                historyLv.onRefreshComplete();
            } else {
                switch (response.requestCode) {
                    case BankUpdateList:
                        isLoading = false;
                        List<HistoryAccount>  historyAccounts = baseResponse.toGsonList(new TypeToken<List<HistoryAccount>>(){}.getType());

                        // An empty page leaves the list and adapter untouched and ends the
                        // paging.
                        if (historyAccounts==null || historyAccounts.size() == 0) {
                            // nothing more to load, stop the refresh indicator
                            hasMore = false;
                            historyLv.onRefreshComplete();
                        } else {
                            // With rowsSize 2, a page of 2 rows keeps hasMore true and a page of 1
                            // row sets it false.
                            hasMore = (historyAccounts.size() == rowsSize);
                            // Page 1 builds a new list and a new adapter. The check for a null
                            // adapter also covers a later page that arrives before any adapter
                            // exists.
                            if(currentPage == 1 || adapter == null){
                                this.accounts = historyAccounts;
                                adapter = new HistoryAccountAdapter(accounts);
                                historyLv.setAdapter(adapter);
                            }else {
                                // Later pages are added to the end of the same accounts list, and
                                // the adapter is then given the whole merged list.
                                this.accounts.addAll(historyAccounts);
                                adapter.setNewData(accounts);
                            }
                            historyLv.onRefreshComplete();
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request, so each pull-up asks for the following page. After
        // the last page nothing more is asked for.
        if (!hasMore) {
            // No request is made here, so the pull gesture's refreshing state has to be ended
            // directly.
            historyLv.onRefreshComplete();
            return;
        }
        currentPage++;
        getData();
    }
}
