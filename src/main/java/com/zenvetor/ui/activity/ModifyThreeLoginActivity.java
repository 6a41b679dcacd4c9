/*
 * Lists the WeChat accounts bound to the current user. onCreate sets the toolbar title and posts a
 * check request with the user's token. onResponse turns a successful reply into OpenIDBean items
 * shown through OpenIdAdapter, and shows a toast for HTTP errors or a failed state.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.OpenIdAdapter;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.OpenIDBean;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

/**
 * 已绑定的第三方（微信）登录账号
 */
public class ModifyThreeLoginActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.lv_list)
    ListView lvList;

    private static final int CheckWechat = 1;

    private LRequestTool requestTool = new LRequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        ((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar)).setTitle(getString(R.string.three_login));
        // MizfApplication.currentUser must be set before this screen opens, because its token is
        // read here.
        requestTool.doPost(NetConst.Root + NetConst.CheckWechat, new DefaultParams()
                .put("token", MizfApplication.currentUser.token), CheckWechat);
    }

    @Override
    public void onResponse(LResponse response) {
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else if (response.requestCode == CheckWechat) {
                List<OpenIDBean> openIds = baseResponse.toGsonList(new TypeToken<List<OpenIDBean>>() {
                }.getType());
                // The list is filled only by the reply to the single request sent in onCreate.
                lvList.setAdapter(new OpenIdAdapter(openIds));
            }
        }
    }
}
