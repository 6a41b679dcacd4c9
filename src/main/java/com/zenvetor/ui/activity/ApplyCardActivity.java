/*
 * Fetches a list of cards from the server when created and shows it in a list view. onCreate
 * issues one GET tagged with ApplyCardList. The request tool hands the reply to onResponse, which
 * checks the HTTP code and the body's state before turning the data into ApplyCardBean items for
 * ApplyCardAdapter.
 */
package com.zenvetor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.ApplyCardAdapter;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.ApplyCardBean;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;

import java.net.HttpURLConnection;
import java.util.List;

public class ApplyCardActivity extends BaseActivity implements OnResponseListener {
    @Bind(R.id.lv_apply_card)
    ListView mLvCard;

    /**
     * Created with this activity as the response listener, so every reply arrives in onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private List<ApplyCardBean> mApplyCardBeanList;
    ApplyCardAdapter adapter;
    /**
     * Request code sent with the GET and matched in onResponse to tell which call a reply belongs
     * to.
     */
    private static final int ApplyCardList = 1;
    Context context;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_card);
        ButterKnife.bind(this);
        context = this;

        requestTool.doGet("https://www.payservice.example/payapi.php/Home/ApiVone/creditList", new DefaultParams(), ApplyCardList);

    }


    @Override

    protected void onDestroy() {

        super.onDestroy();
        ButterKnife.unbind(this);

    }

    @Override
    public void onResponse(LResponse response) {
        // A code other than 200 shows a server error. A 200 whose state is not 1 shows the body's
        // message instead, so only state 1 gets parsed.
        if (response.responseCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(response);
        } else {
            final BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {

                switch (response.requestCode) {
                    case ApplyCardList:

                        mApplyCardBeanList = baseResponse.toGsonList(new TypeToken<List<ApplyCardBean>>() {
                        }.getType());
                        // A null or empty list leaves the list view without an adapter, so nothing
                        // is shown.
                        if (mApplyCardBeanList != null && mApplyCardBeanList.size() != 0) {
                            adapter = new ApplyCardAdapter(this, mApplyCardBeanList);
                            mLvCard.setAdapter(adapter);

                        }
                        break;

                }
            }
        }
    }
}
