/*
 * Shows a paged list of news for the logged-in user and opens a tapped item in WebActivity; with
 * no current user it opens LoginActivity and closes itself. onCreate wires pull-to-refresh and
 * item clicks, shows a progress dialog and asks for page 1. Each reply lands in onResponse, which
 * dismisses the dialog and ends the refresh animation on every path. It then either replaces the
 * list or appends to it, depending on currentPage. Pulling down resets currentPage to 1, and
 * pulling up advances it before asking again.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetor.R;
import com.zenvetor.adapter.NewsAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.News;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class NewsActivity extends BaseActivity implements OnResponseListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    PullToRefreshListView newsLv;
    /**
     * Built with this activity, which handles the replies in onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Request code that onResponse reads back from response.requestCode to pick the handling
     * branch.
     */
    private static final int NewsList = 1;
    private ProgressDialog dialog;
    private Context context;
    /**
     * Page number sent as "offset". It starts at 1 and goes back to 1 on pull-down.
     */
    private int currentPage = 1;
    private List<News> newses;
    private NewsAdapter newsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there is no user, the rest of setup is skipped, so dialog, newsLv and the adapter
        // stay null; getData needs currentUser.uid.
        if (MizfApplication.currentUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            setContentView(R.layout.news_activity);
            context = this;
            newsLv = findViewById(R.id.news_lv);
            newsLv.setOnRefreshListener(this);
            newsLv.setOnItemClickListener(this);
            dialog = ProgressDialogCreator.create(this, true);
            dialog.show();
            getData();
        }
    }

    private void getData() {
        // NewsList tags the reply so onResponse can route it; offset is the current page and uid
        // is the user.
        requestTool.doPost("https://www.pay.example/payapi.php/Home/Api/news_list", new DefaultParams().put("offset", currentPage).put("uid", MizfApplication.currentUser.uid), NewsList);
    }

    @Override
    public void onResponse(LResponse response) {
        // The dialog is only shown on the first load, so later pull refreshes find it already
        // hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            newsLv.onRefreshComplete();
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
                newsLv.onRefreshComplete();
            } else {
                switch (response.requestCode) {
                    case NewsList:
                        List<News> newsList = baseResponse.toGsonList(new TypeToken<List<News>>() {}.getType());
                        // An empty page keeps whatever the list already shows and only stops the
                        // refresh indicator.
                        if (newsList == null || newsList.size() == 0) {
                            newsLv.onRefreshComplete();
                            return;
                        } else {
                            // Page 1, or the first page with items, replaces the list and builds
                            // a fresh adapter. Later pages append to the same list the adapter
                            // holds, then hand it back to refresh the view.
                            if(currentPage==1||newses==null){
                                newses=newsList;
                                newsAdapter = new NewsAdapter(newses);
                                newsLv.setAdapter(newsAdapter);
                            }else {
                                newses.addAll(newsList);
                                newsAdapter.setNewData(newses);
                            }
                        }
                        newsLv.onRefreshComplete();
                        break;
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the list in place, which is the list the adapter still shows, and tells the
        // adapter, before asking for page 1 again.
        if(newses!=null){
            newses.clear();
            newsAdapter.notifyDataSetChanged();
        }
        currentPage=1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the next page; because currentPage is now above 1, onResponse appends it. For
        // example, page 2 adds its items after page 1's.
        currentPage++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is shifted by one before indexing newses, so position 1 reads
        // newses.get(0).
        News news = newses.get(position - 1);
        // WebActivity receives the item's nid, a title from string resources and type 1.
        startActivity(new Intent(this,WebActivity.class).putExtra("nid",news.nid).putExtra("title",context.getString(R.string.new_title)).putExtra("type",1));

    }
}
