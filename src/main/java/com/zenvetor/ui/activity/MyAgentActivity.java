/*
 * Shows the signed-in user's agent number and phone, and lets the user call that phone. When a
 * current user exists, onCreate binds the views, shows a progress dialog and posts the user's
 * token to the agent endpoint. onResponse dismisses the dialog, checks the HTTP status and the
 * server state, and fills both text views from the first list entry. call reads the same cached
 * list, so it does nothing until a successful reply has filled it.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.zenvetor.model.MyAgent;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.ArrayList;
import java.util.List;

public class MyAgentActivity extends BaseActivity implements OnResponseListener {


    @Bind(R.id.tv_agentNumber)
    TextView tvAgentNumber;
    @Bind(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;


    private ProgressDialog dialog;

    /**
     * Request code passed to doPost and matched in onResponse's switch to pick the agent branch.
     */
    private static final int MyAgent = 1;

    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Starts as an empty list rather than null, so call's size check works before any reply
     * arrives; a successful reply replaces it with the parsed list.
     */
    private List<MyAgent> myAgents = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_agent_activity);
        ButterKnife.bind(this);
        dialog = ProgressDialogCreator.create(this, false);
        if (MizfApplication.currentUser != null) {
            dialog.show();
            requestTool.doPost("https://www.payapp.example/payapi.php/Home/Api/my_agent", new DefaultParams()
                    .put("token", MizfApplication.currentUser.token), MyAgent);
        }

    }

    @Override
    public void onResponse(LResponse response) {
        // Dismisses the dialog before any branching, so it comes down on every reply path, errors
        // included.
        if (dialog.isShowing())
            dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // State 1 marks success; any other value, e.g. 0, shows the server's message and
            // leaves the views unchanged.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case MyAgent:
                        myAgents = baseResponse.toGsonList(new TypeToken<List<MyAgent>>() {
                        }.getType());
                        // Only the first agent is used; an empty list leaves both views as they
                        // were.
                        if (myAgents.size() != 0) {
                            tvAgentNumber.setText(myAgents.get(0).number);
                            tvPhoneNumber.setText(myAgents.get(0).phone);
                        }
                        break;
                }
            }
        }
    }

    @OnClick(R.id.ll_agentCall)
    public void call() {
        if (myAgents.size() == 0){
            return;
        }
        String phone = myAgents.get(0).phone;
        // Without the CALL_PHONE grant the tap is silently ignored; this method never asks for the
        // permission.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Intent intentPhone = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phone));
        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentPhone);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
