/*
 * Shows today's payment count, amount and balance, the newest notice and any alert, and opens
 * feature screens from its entries. The figures are requested in onResume, but only while
 * MizfApplication.currentUser is set. onResponse fills the labels from the first MainMoney item
 * and the first notice title, and opens a dialog for the first alert.
 */
package com.zenvetor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.MainAlertDialog;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.MainAlert;
import com.zenvetor.model.MainMoney;
import com.zenvetor.model.MainNotice;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

/**
 * 首页：今日收款笔数、金额和余额，公告弹窗和公告栏，以及各功能入口
 */
public class MainActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.tv_allNumber)
    TextView tvAllNumber;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Request code for the summary request, compared against response.requestCode in onResponse.
     */
    private static final int MainMoney = 1;

    private LRequestTool requestTool = new LRequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // 登录后进入首页即注册网络电话账号，来电和从通讯录拨号都不必先打开拨号盘
        if (MizfApplication.currentUser != null) {
            MizfApplication.getInstance().getSipServer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, so the figures update after the user returns from
        // another screen. Without a logged-in user nothing is requested.
        if (MizfApplication.currentUser != null) {
            requestTool.doPost(NetConst.Root + NetConst.MainMoney, new DefaultParams()
                    .put("token", MizfApplication.currentUser.token), MainMoney);
        }
    }

    @Override
    public void onResponse(LResponse response) {
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case MainMoney:
                        List<MainMoney> moneys = baseResponse.toGsonList(new TypeToken<List<MainMoney>>() {
                        }.getType());
                        MainMoney mainMoney = moneys.get(0);
                        tvAllNumber.setText(String.valueOf(mainMoney.allNumber));
                        // Formats to two decimals, so 12.5 is shown as "12.50". String.format uses
                        // the default locale, which can change the decimal separator.
                        tvMoney.setText(String.format("%.2f", mainMoney.money));
                        tvBalance.setText(mainMoney.balance);
                        // Notices and alerts arrive in the same reply but are read by separate
                        // parsers. Each may be null or empty and is checked before use.
                        List<MainNotice> notices = baseResponse.toGsonNoticeList(new TypeToken<List<MainNotice>>() {
                        }.getType());
                        if (notices != null && notices.size() != 0)
                            tvNotice.setText(notices.get(0).title);
                        List<MainAlert> alerts = baseResponse.toGsonAlertList(new TypeToken<List<MainAlert>>() {
                        }.getType());
                        if (alerts != null && alerts.size() != 0) {
                            MainAlert alert = alerts.get(0);
                            // The alert dialog opens on every successful refresh that includes an
                            // alert, so it can appear again on each resume.
                            new MainAlertDialog(this, alert.title, alert.poster, alert.content, alert.time).show();
                        }
                        break;
                }
            }
        }
    }

    @OnClick({R.id.tv_notice, R.id.main_receivables, R.id.main_binding_qr, R.id.main_nocard, R.id.main_message,
            R.id.main_phone, R.id.main_my_info})
    public void onEntryClick(View view) {
        // Each listed id opens one screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_notice:
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.main_receivables:
                startActivity(new Intent(this, ReceivablesActivity.class));
                break;
            case R.id.main_binding_qr:
                startActivity(new Intent(this, BindingQrActivity.class));
                break;
            case R.id.main_nocard:
                startActivity(new Intent(this, NoCardtranscationActivity.class));
                break;
            case R.id.main_message:
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            case R.id.main_phone:
                startActivity(new Intent(this, PhoneHistoryActivity.class));
                break;
            case R.id.main_my_info:
                startActivity(new Intent(this, MyInfoActivity.class));
                break;
        }
    }
}
