package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.MainMoney;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

/**
 * 首页：今日收款笔数、金额和余额，以及各功能入口
 */
public class MainActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.tv_allNumber)
    TextView tvAllNumber;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_balance)
    TextView tvBalance;

    private static final int MainMoney = 1;

    private LRequestTool requestTool = new LRequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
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
                        tvMoney.setText(String.format("%.2f", mainMoney.money));
                        tvBalance.setText(mainMoney.balance);
                        break;
                }
            }
        }
    }
}
