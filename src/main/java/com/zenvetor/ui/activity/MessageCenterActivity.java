/*
 * Lists the user's message categories and opens the matching screen when a row is tapped. Each
 * load posts the same info_all request with the user's uid under the InfoAll code, and onResponse
 * turns the reply into a new adapter. The progress dialog exists only when onCreate found a user,
 * and onResponse dismisses it if it is still showing.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.MessageCenterAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.MessageCenter;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements OnResponseListener, AdapterView.OnItemClickListener {
    
    private static final int InfoAll=1;
    private ListView messageList;
    private ProgressDialog dialog;
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Replaced by the parsed list on each successful response.
     */
    private List<MessageCenter> messageCenters = new ArrayList<>();
    private MessageCenterAdapter adapter;
    @Override
    protected void onCreate( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_activity);
        messageList=(ListView)findViewById(R.id.messageList);
        messageList.setOnItemClickListener(this);
        if (MizfApplication.currentUser != null) {
            // The dialog is created only when a user is present, before the first load.
            dialog = ProgressDialogCreator.create(this, false);
            dialog.show();
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so on first start two InfoAll requests are sent.
        // Later resumes refresh the list, as long as a user is logged in.
        if (MizfApplication.currentUser != null) {
            getData();
        }
    }



    private void getData(){
        // This request sends the user's uid, not a token.
        requestTool.doPost("https://api.example/payapi.php/Home/Api/info_all",
                new DefaultParams().put("uid", MizfApplication.currentUser.uid), InfoAll);
    }

    @Override
    public void onResponse(LResponse lResponse) {
            // Replies to resume-triggered loads also pass here; the dialog is dismissed only while
            // it is still showing.
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            if(lResponse.responseCode!=200){
                ToastUtil.serverErr(lResponse);
            }else{
                BaseResponse baseResponse = BaseResponse.fromJson(lResponse.body);
                if(baseResponse.state!=1){
                    ToastUtil.show(baseResponse.msg);
                }else {
                    switch (lResponse.requestCode) {
                        case InfoAll:
                            messageCenters=baseResponse.toGsonList(new TypeToken<List<MessageCenter>>(){}.getType());
                            // An empty result keeps the list's previous adapter and rows.
                            if(messageCenters.size()!=0){
                                adapter= new MessageCenterAdapter(messageCenters);
                                messageList.setAdapter(adapter);
                            }
                            break;
                    }
                }
                }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The row is read from the list's adapter, which an empty refresh leaves in place.
        MessageCenter center=(MessageCenter) adapterView.getItemAtPosition(position);
        // Type 1 opens notices, 2 information and 3 news; any other type opens nothing.
        switch (center.type){
            case 1:
                startActivity(new Intent(this,NoticeActivity.class));
                break;
            case 2:
                startActivity(new Intent(this,InformationActivity.class));
                break;
            case 3:
                startActivity(new Intent(this,NewsActivity.class));
                break;
        }
    }
}
