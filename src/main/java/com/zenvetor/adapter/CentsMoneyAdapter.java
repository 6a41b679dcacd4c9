/*
 * Shows a list of monthly amounts per user as rows of month, username and formatted amount.
 * getView inflates a row once and caches a CentsMoneyHolder in the tag for recycled rows. It then
 * writes the three texts from the CentsMoney at that position.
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
import com.zenvetor.model.CentsMoney;

import java.util.List;

public class CentsMoneyAdapter extends LAdapter {
    /**
     * Taken from the parent on first inflation and used afterwards to format the amount.
     */
    private Context context;

    public CentsMoneyAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cents_money, parent, false);
            convertView.setTag(new CentsMoneyHolder(convertView));
        }
        CentsMoneyHolder moneyHolder = (CentsMoneyHolder) convertView.getTag();
        // Every list item must be a CentsMoney, or this cast fails.
        CentsMoney centsMoney = (CentsMoney) lEntities.get(position);

        moneyHolder.tvCentsMonth.setText(centsMoney.month);
        moneyHolder.tvCentsAgent.setText(centsMoney.username);
        // The amount is formatted with the centsMoney string resource, not set as raw text.
        moneyHolder.tvCentsMoney.setText(context.getString(R.string.centsMoney, centsMoney.money));
        return convertView;
    }

    class CentsMoneyHolder {
        @Bind(R.id.tv_centsMonth)
        TextView tvCentsMonth;
        @Bind(R.id.tv_centsAgent)
        TextView tvCentsAgent;
        @Bind(R.id.tv_centsMoney)
        TextView tvCentsMoney;

        CentsMoneyHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
