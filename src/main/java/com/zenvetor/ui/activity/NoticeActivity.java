/*
 * Shows the logged-in user's notices in a pull-to-refresh list and opens a notice's detail page on
 * tap. onCreate posts the first page, and each pull-down advances currentPage and posts again.
 * onResponse merges every non-empty page into notices, which backs the adapter and is also the
 * list onItemClick indexes into. With no current user the list is never set up and nothing is
 * requested.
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
import com.zenvetor.adapter.NoticeAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.Notice;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements OnResponseListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    /**
     * Assigned only when a user is logged in; the callbacks that use it can only fire after that.
     */
    PullToRefreshListView newsLv;
    private LRequestTool requestTool = new LRequestTool(this);
    private static final int NoticeList = 1;
    private ProgressDialog dialog;
    /**
     * Page number sent as offset. It starts at 1 and grows by one on each pull-down.
     */
    private int currentPage = 1;
    /**
     * All notices shown, in display order; the adapter is built on this list.
     */
    private List<Notice> notices = new ArrayList<>();
    /**
     * Scratch list holding one reordered page before it is merged into notices.
     */
    private List<Notice> list = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity);
        context = this;
        dialog = ProgressDialogCreator.create(this, true);
        if (MizfApplication.currentUser != null) {
            newsLv = this.findViewById(R.id.news_lv);
            newsLv.setOnRefreshListener(this);
            newsLv.setOnItemClickListener(this);
            dialog.show();
            getData();
            newsLv.getRefreshableView().setSelection(newsLv.getBottom());
        }

    }

    /**
     * 获取公告
     */
    private void getData() {

        // Reached only after onCreate found a current user, either directly or through the
        // pull-down listener set there; the reply comes back to onResponse under NoticeList.
        requestTool.doPost("https://backend.example/payapi.php/Home/Api/notice_list",
                new DefaultParams()
                        .put("offset", currentPage)
                        .put("uid", MizfApplication.currentUser.uid)
                , NoticeList);
    }


    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Every failure path ends the refresh animation so the list does not stay in its
        // refreshing state.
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
                    case NoticeList:

                        List<Notice> noticeList = baseResponse.toGsonList(new TypeToken<List<Notice>>() {
                        }.getType());
                        // An empty page ends the refresh and leaves the list unchanged;
                        // currentPage keeps its incremented value.
                        if (noticeList.size() == 0) {
                            newsLv.onRefreshComplete();
                            return;
                        }
                        if (list != null) {
                            list.clear();
                        }
                        // The page's second item moves to the front, so a page [a, b, c] becomes
                        // [b, a, c]. A one-item page is copied as is.
                        if (noticeList.size() >= 2) {
                            list.add(noticeList.remove(1));
                            list.addAll(noticeList);
                        } else {
                            list.addAll(noticeList);
                        }
                        // The first page with items creates the adapter. Later pages are inserted
                        // at index 0, above the existing items.
                        if (currentPage == 1 || noticeAdapter == null) {
                            notices.addAll(list);
                            noticeAdapter = new NoticeAdapter(notices);
                            newsLv.setAdapter(noticeAdapter);
                            newsLv.getRefreshableView().setSelection(newsLv.getBottom());
                        } else {
                            // Inserting at 0 keeps the new page's internal order: notices [x, y]
                            // plus page [b, a] gives [b, a, x, y].
                            notices.addAll(0, list);
                            noticeAdapter.setNewData(notices);
                        }

                        newsLv.onRefreshComplete();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down fetches the next page rather than reloading the first.
        currentPage++;
        getData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position is one past the index in notices, so the row at position 1 is notices.get(0).
        // Its mid goes to WebActivity as nid, with type 2.
        Notice notice = notices.get(position - 1);
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("nid", notice.mid)
                .putExtra("title", context.getString(R.string.main_notice_detail))
                .putExtra("type", 2));
    }
}
