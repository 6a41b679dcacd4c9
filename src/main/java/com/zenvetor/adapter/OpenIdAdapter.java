/*
 * Shows a list of OpenIDBean entries as rows, each holding the open id and its creation time.
 * Recycled rows are reused through an OpenIdHolder kept in the view's tag, so views are looked up
 * only once per inflated row.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.OpenIDBean;

import java.util.List;

public class OpenIdAdapter extends LAdapter {
    /**
     * Captured from the parent the first time a row has to be inflated.
     */
    private Context context;

    public OpenIdAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView causes inflation and holder binding; a recycled row keeps its
        // holder in the tag and just gets new text.
        if (null == convertView) {
            context = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_openid, parent, false);
            convertView.setTag(new OpenIdHolder(convertView));
        }
        OpenIdHolder openIdHolder = (OpenIdHolder) convertView.getTag();
        // The cast assumes every list entry is an OpenIDBean.
        OpenIDBean mOpenIDBean = (OpenIDBean) lEntities.get(position);
        openIdHolder.mTvOpenId.setText(mOpenIDBean.openid);
        openIdHolder.mTvTime.setText(mOpenIDBean.create_time);
        return convertView;
    }

    class OpenIdHolder {
        @Bind(R.id.tv_openid)
        TextView mTvOpenId;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        OpenIdHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
