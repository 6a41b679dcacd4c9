/*
 * Lists no-card merchant records as rows of labelled text. getView inflates or reuses an
 * item_merchant_nocard row and takes the MerchantHolder kept in its tag. It then writes the card
 * number, mobile number and show time of the NoCardMerchant at that position.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.NoCardMerchant;

import java.util.List;

/**
 * 无卡商户列表适配器
 */
public class NoCardMerchantAdapter extends LAdapter {
    /**
     * Assigned from the parent on first inflation; it supplies the label strings.
     */
    private Context context;

    MerchantHolder merchantHolder = null;

    public NoCardMerchantAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_nocard, parent, false);
            convertView.setTag(new MerchantHolder(convertView));
        }
        merchantHolder = (MerchantHolder) convertView.getTag();

        final NoCardMerchant number = (NoCardMerchant) lEntities.get(position);
        // Each line is a label string followed directly by the value with no separator, since
        // %1$s%2$s just joins the two; a null value is written as the text null.
        merchantHolder.tvItemName.setText(String.format("%1$s%2$s", context.getString(R.string.noCardMerchantA_card), number.cardno));
        merchantHolder.tvItemMerchant.setText(String.format("%1$s%2$s", context.getString(R.string.noCardMerchantA_phone), number.mobile));
        merchantHolder.tvItemTodayMoney.setText(String.format("%1$s%2$s", context.getString(R.string.noCardMerchantA_time), number.show_time));
        return convertView;
    }

    class MerchantHolder {
        @Bind(R.id.tv_itemMerchant)
        TextView tvItemMerchant;
        @Bind(R.id.tv_itemTodayMoney)
        TextView tvItemTodayMoney;
        @Bind(R.id.iv_itemState)
        ImageView ivItemState;
        @Bind(R.id.tv_itemName)
        TextView tvItemName;

        /**
         * Fields are bound once when the row is inflated and reused through the tag afterwards.
         */
        MerchantHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
