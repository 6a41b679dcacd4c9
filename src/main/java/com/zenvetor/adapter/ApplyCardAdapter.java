/*
 * Fills a list with apply card posters, one row per bean in the supplied list, each row loading
 * its poster into a reused holder. Tapping a poster posts a record request for the card's id when
 * a user is logged in, then opens a web page with the card's address and title. Replies to that
 * request come back through onResponse, because this adapter is the request tool's listener.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetor.R;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.model.ApplyCardBean;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.activity.WebActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class ApplyCardAdapter extends BaseAdapter implements OnResponseListener {

    /**
     * Sends requests and hands each reply to this adapter's onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Request code passed with doPost so onResponse can match a reply to the record request.
     */
    private static final int RecordBank = 1;

    List<ApplyCardBean> mCardBeanList;
    Context mContext;

    @Override
    public void onResponse(LResponse lResponse) {
        // Only an HTTP 200 reply whose parsed body has state 1 is acted on; any other reply is
        // dropped without notice.
        if (lResponse.responseCode == 200) {
            BaseResponse baseResponse = BaseResponse.fromJson(lResponse.body);
            if (baseResponse.state == 1) {
                switch (lResponse.requestCode) {
                    case RecordBank:
                }
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.iv_poster)
        ImageView mIvPoster;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ApplyCardAdapter(Context context, List<ApplyCardBean> cardBeanList) {
        this.mCardBeanList = cardBeanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCardBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row supplies its holder from its tag. A new row is inflated once and tagged
        // with its holder, so later calls skip the view lookups.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_apply_card, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        final ApplyCardBean applyCardBean = mCardBeanList.get(i);
        // The poster path from the bean is appended to a fixed base address, and the placeholder
        // shows until the image loads.
        Glide.with(mContext).load("https://www.merchant-portal.example/" + applyCardBean.getPoster()).placeholder(R.drawable.ic_applycard_default).into(viewHolder.mIvPoster);
        // A new listener is set on every bind, so a recycled row opens the bean now at its
        // position rather than an earlier one.
        viewHolder.mIvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecordBank(applyCardBean.getCid());

                // The page launch neither waits for nor uses the record request's reply.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("applyCardUri", applyCardBean.getUri());
                intent.putExtra("title", applyCardBean.getTitle());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    private void getRecordBank(String cid) {
        // Without a logged-in user there is no token, so the record step is skipped and only the
        // page opens.
        if (MizfApplication.currentUser != null) {
            requestTool.doPost("https://www.merchant-portal.example/payapi.php/Home/ApiVone/recordBank", new DefaultParams().put("bank_id", cid).put("token", MizfApplication.currentUser.token), RecordBank);
        }
    }
}
