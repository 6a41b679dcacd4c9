/*
 * Lists the current user's messages, fetched by a POST with their uid. Tapping a row expands it,
 * or collapses it if it is already open. A long press asks before deleting that message, and the
 * toolbar's right button clears all messages. All three requests share one LRequestTool and one
 * onResponse, told apart by request code. After a delete or clear succeeds, the list is reloaded
 * from the server instead of being edited locally.
 */
package com.zenvetor.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.InformationAdapter;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.Info;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：点击展开一条消息，长按删除，右上角清空全部
 */
public class InformationActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener,
        AdapterView.OnItemLongClickListener {

    @Bind(R.id.lv_list)
    ListView lvList;

    /**
     * Request codes passed with each call and returned in LResponse to choose the handling branch.
     */
    private static final int MessageList = 1;
    private static final int DelMessage = 2;
    private static final int ClearMessage = 3;

    /**
     * Created with this activity as listener, so every response arrives in onResponse on the main
     * thread.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Starts empty so the adapter has a list before the first load; each load replaces it with the
     * parsed list.
     */
    private List<Info> infos = new ArrayList<>();
    private InformationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Must follow setContentView so lv_list exists; binding also routes item clicks to expand.
        ButterKnife.bind(this);
        AppBarFragment appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setTitle(getString(R.string.information));
        appBarFragment.setRightButton(0, R.string.clear, this);
        adapter = new InformationAdapter(infos);
        lvList.setAdapter(adapter);
        // The binder wires only item clicks, so the long press listener is set here.
        lvList.setOnItemLongClickListener(this);
        load();
    }

    private void load() {
        requestTool.doPost(NetConst.Root + NetConst.MessageList, new DefaultParams()
                .put("uid", MizfApplication.currentUser.uid), MessageList);
    }

    @OnItemClick(R.id.lv_list)
    public void expand(int position) {
        // currentItem holds the open row or -1. Example: tapping row 2 while row 2 is open sets -1
        // and closes it; tapping row 3 makes row 3 the open one.
        adapter.currentItem = adapter.currentItem == position ? -1 : position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(this).setMessage(R.string.delete_message)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The message id is read from infos when the user confirms, not when the
                        // dialog opens.
                        requestTool.doPost(NetConst.Root + NetConst.DelMessage, new DefaultParams()
                                .put("uid", MizfApplication.currentUser.uid)
                                .put("mid", infos.get(position).mid), DelMessage);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }

    @Override
    public void onRightButtonClick() {
        requestTool.doPost(NetConst.Root + NetConst.ClearMessage, new DefaultParams()
                .put("uid", MizfApplication.currentUser.uid), ClearMessage);
    }

    @Override
    public void onResponse(LResponse response) {
        // Any status but 200, including 0 for no connection, is shown as a server error.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // A state of 1 means success; any other value shows the server's msg.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case MessageList:
                        // infos is replaced, so later delete positions refer to the new list.
                        infos = baseResponse.toGsonList(new TypeToken<List<Info>>() {
                        }.getType());
                        // Reset so no row stays expanded after the list changes.
                        adapter.currentItem = -1;
                        adapter.setNewData(infos);
                        break;
                    case DelMessage:
                    case ClearMessage:
                        ToastUtil.show(baseResponse.msg);
                        // Reloading keeps the list in step with the server after the change.
                        load();
                        break;
                }
            }
        }
    }
}
