/*
 * Shows the state of three verification items and opens the matching screen when a row is tapped.
 * data posts the current user's token with request code ErtifiedStatus each time the activity is
 * created or resumed. onResponse stores the returned list in statuses and sets each row's label
 * and icon from it. The three click handlers read that list by fixed position and do nothing until
 * a non-empty list has arrived.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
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
import com.zenvetor.model.CertificationStatus;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证信息
 */

public class AuthenticationInfoActivity extends BaseActivity implements OnResponseListener {
    @Bind(R.id.tvState1)
    TextView tvState1;
    @Bind(R.id.ivState1)
    ImageView ivState1;
    @Bind(R.id.tvState3)
    TextView tvState3;
    @Bind(R.id.ivState3)
    ImageView ivState3;
    @Bind(R.id.tvState2)
    TextView tvState2;
    @Bind(R.id.ivState2)
    ImageView ivState2;
    /**
     * Created with this activity as listener, so the status reply is delivered to onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Starts empty and is replaced whole by each successful reply. Entries match rows and handlers
     * by position: 0 to nameAuthentication, 1 to corporation, 2 to bankCard.
     */
    private List<CertificationStatus> statuses = new ArrayList<>();
    private ProgressDialog dialog;

    /**
     * Request code sent with the status query and matched in onResponse.
     */
    private static final int ErtifiedStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_info_activity);
        ButterKnife.bind(this);
        data();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries whenever the screen comes back to the foreground, for example after a screen
        // opened by one of the row handlers closes. On first launch this follows the call in
        // onCreate.
        data();
    }

    private void data() {
        // A new progress dialog is made for every query and the field keeps the latest one;
        // onResponse dismisses it if it is showing.
        dialog = ProgressDialogCreator.create(this, false);
        DefaultParams params = new DefaultParams();
        // Adds the current user's token from MizfApplication to the default parameters.
        params.put("token", MizfApplication.currentUser.token);
        requestTool.doPost("https://www.payservice.example/payapi.php/Home/Api/authen_status", params, ErtifiedStatus);
    }


    @OnClick(R.id.linearPay)
    public void nameAuthentication() {
        // Status 2 or 3 opens AutoNameAuthentication with type 1, and status 0 or 1 opens
        // AuthenticationStatusActivity with that status and current 1. Any other status, or an
        // empty list, does nothing.
        if (statuses.size() != 0) {
            if (statuses.get(0).status == 2 || statuses.get(0).status == 3) {
                Intent intent = new Intent().setClass(this, AutoNameAuthentication.class).putExtra("type", 1);
                startActivity(intent);
            } else {
                if (statuses.get(0).status == 0 || statuses.get(0).status == 1) {
                    startActivity(new Intent(this, AuthenticationStatusActivity.class).putExtra("status", statuses.get(0).status).putExtra("current", 1));
                }
            }
        }
    }

    @OnClick(R.id.linearPassword)
    public void bankCard() {
        if (statuses.size() != 0) {
            // Same rule on entry 2: status 2 or 3 opens BankCardAuthenticationActivity with type
            // 3, and 0 or 1 opens the status screen with current 3.
            if (statuses.get(2).status == 2 || statuses.get(2).status == 3) {
                Intent intent = new Intent().setClass(this, BankCardAuthenticationActivity.class).putExtra("type", 3);
                startActivity(intent);
            } else {
                if (statuses.get(2).status == 0 || statuses.get(2).status == 1) {
                    startActivity(new Intent(this, AuthenticationStatusActivity.class).putExtra("status", statuses.get(2).status).putExtra("current", 3));
                }
            }
        }
    }

    @OnClick(R.id.linearPhone)
    public void corporation() {
        if (statuses.size() != 0) {
            // Same rule on entry 1, except that status 2 or 3 opens Credentials with no extras,
            // and the status screen gets current 2.
            if (statuses.get(1).status == 2 || statuses.get(1).status == 3) {
                Intent intent = new Intent().setClass(this, Credentials.class);
                startActivity(intent);
            } else {
                if (statuses.get(1).status == 0 || statuses.get(1).status == 1) {
                    startActivity(new Intent(this, AuthenticationStatusActivity.class).putExtra("status", statuses.get(1).status).putExtra("current", 2));
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResponse(LResponse response) {
        // The dialog is closed before any outcome is handled, so it also goes away on errors.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (response.responseCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(response);
        } else {
            final BaseResponse baseResponse = BaseResponse.fromJson(response.body);

            // This reply is checked on info_status rather than state. Any value but 1 shows the
            // body's message and leaves the rows and the list unchanged.
            if (baseResponse.info_status != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case ErtifiedStatus:
                        statuses = baseResponse.toGsonList(new TypeToken<List<CertificationStatus>>() {
                        }.getType());
                        // Iteration i updates the row for entry i-1, and only when that entry's
                        // type equals i. For example, with types 1, 2, 3 all three rows are set,
                        // while an entry whose type differs leaves its row as it was.
                        for (int i = 1; i <= statuses.size(); i++) {

                            if (statuses.get(0).type == 1 && i == 1) { //实名认证
                                // Per entry: 0 hides the icon and shows the hisAcc_audit text, and
                                // 2 shows the icon with the fail image. 3 hides the icon and shows
                                // the authentioninfo_noauth text, and 1 shows the icon and hides
                                // the text. Other values change nothing.
                                if (statuses.get(0).status == 0) {
                                    ivState1.setVisibility(View.GONE);
                                    tvState1.setText(R.string.hisAcc_audit);
                                } else if (statuses.get(0).status == 2) {
                                    ivState1.setVisibility(View.VISIBLE);
                                    ivState1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_fail));
                                } else if (statuses.get(0).status == 3) {
                                    ivState1.setVisibility(View.GONE);
                                    tvState1.setText(R.string.authentioninfo_noauth);
                                } else if (statuses.get(0).status == 1) {
                                    ivState1.setVisibility(View.VISIBLE);
                                    tvState1.setVisibility(View.GONE);
                                }
                            } else if (statuses.get(1).type == 2 && i == 2) {
                                if (statuses.get(1).status == 0) {
                                    ivState2.setVisibility(View.GONE);
                                    tvState2.setText(R.string.hisAcc_audit);
                                } else if (statuses.get(1).status == 2) {
                                    ivState2.setVisibility(View.VISIBLE);
                                    ivState2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_fail));
                                } else if (statuses.get(1).status == 3) {
                                    ivState2.setVisibility(View.GONE);
                                    tvState2.setText(R.string.authentioninfo_noauth);
                                } else if (statuses.get(1).status == 1) {
                                    ivState2.setVisibility(View.VISIBLE);
                                    tvState2.setVisibility(View.GONE);
                                }
                            } else if (statuses.get(2).type == 3 && i == 3) {
                                if (statuses.get(2).status == 0) {
                                    ivState3.setVisibility(View.GONE);
                                    tvState3.setText(R.string.hisAcc_audit);
                                } else if (statuses.get(2).status == 2) {
                                    ivState3.setVisibility(View.VISIBLE);
                                    ivState3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_fail));
                                } else if (statuses.get(2).status == 3) {
                                    ivState3.setVisibility(View.GONE);
                                    tvState3.setText(R.string.authentioninfo_noauth);
                                } else if (statuses.get(2).status == 1) {
                                    ivState3.setVisibility(View.VISIBLE);
                                    tvState3.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
            }
        }

    }
}
