/*
 * Lists the cards that have card-free payment enabled for the current user. onCreate sets the
 * toolbar title and posts a list request with the user's token and a type value. onResponse shows
 * a toast for HTTP errors or a failed state; on success it shows the NoCardMerchant items through
 * NoCardMerchantAdapter.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.NoCardMerchantAdapter;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.NoCardMerchant;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

/**
 * 已开通无卡支付的卡
 */
public class NoCardMerchantActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.lv_list)
    ListView lvList;

    private static final int NoCardRegisterList = 1;

    private LRequestTool requestTool = new LRequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        ((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar)).setTitle(getString(R.string.nocard_merchant));
        // MizfApplication.currentUser must be set before this screen opens, because its token is
        // read here. The request is sent once, so the list is not refreshed while the screen stays
        // open.
        requestTool.doPost(NetConst.Root + NetConst.NoCardRegisterList, new DefaultParams()
                .put("token", MizfApplication.currentUser.token).put("type", "1_3"), NoCardRegisterList);
    }

    @Override
    public void onResponse(LResponse response) {
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else if (response.requestCode == NoCardRegisterList) {
                List<NoCardMerchant> merchants = baseResponse.toGsonList(new TypeToken<List<NoCardMerchant>>() {
                }.getType());
                lvList.setAdapter(new NoCardMerchantAdapter(merchants));
            }
        }
    }
}
