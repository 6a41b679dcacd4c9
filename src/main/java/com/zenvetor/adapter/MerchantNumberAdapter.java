/*
 * Renders merchant-number rows in a list and highlights the merchant in use. getView reuses or
 * inflates a row, reads the holder stored in its tag, and resets the colours and icon. When icons
 * are shown, it then draws the in-use entry in blue with a check icon and records its position in
 * currentItem. MerchantHolder binds the row's views once, when the row is inflated.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ch.ielse.view.SwitchView;

import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.MerchantNumber;

import java.util.List;

/**
 * 商户号管理适配器
 */
public class MerchantNumberAdapter extends LAdapter {
    /**
     * Taken from the parent on first inflation; a recycled row means an earlier call has already
     * set it.
     */
    private Context context;
    /**
     * Position of the last in-use row drawn. It changes only when such a row passes through
     * getView, so rows not yet rendered do not affect it.
     */
    public int currentItem;
    /**
     * 是否有切换图标
     */
    public boolean isVisible=true;

    MerchantHolder merchantHolder=null;
    SwitchView mSwitchView;
    public MerchantNumberAdapter(List<?extends LEntity> lEntities, SwitchView switchView){
        super(lEntities);
        mSwitchView=switchView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            context=parent.getContext();
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_number,parent,false);
            convertView.setTag(new MerchantHolder(convertView));
        }
        merchantHolder= (MerchantHolder) convertView.getTag();

        final MerchantNumber number=(MerchantNumber) lEntities.get(position);
        //设置图片是否可见
        if (isVisible) {
            merchantHolder.ivItemState.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still reserves the icon's space in the row layout.
            merchantHolder.ivItemState.setVisibility(View.INVISIBLE);
        }
        // Every row is first reset to black with no chosen icon, so a recycled row never looks
        // selected; the selected one is drawn blue below.
        //全部设置为黑色
        merchantHolder.ivItemState.setImageDrawable(null);
        merchantHolder.tvItemMerchant.setTextColor(ContextCompat.getColor(context, R.color.black));
        merchantHolder.tvItemName.setTextColor(ContextCompat.getColor(context, R.color.black));
        merchantHolder.tvItemTodayMoney.setTextColor(ContextCompat.getColor(context, R.color.black4));
        // Highlighting needs both usestatus 1 and visible icons; with isVisible false, every row
        // stays black.
        if (number.usestatus==1&&isVisible){
            currentItem=position;
            merchantHolder.ivItemState.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_btn_choose));
                /*设置图片被选中*/
            merchantHolder.tvItemMerchant.setTextColor(ContextCompat.getColor(context,R.color.blue));
            merchantHolder.tvItemName.setTextColor(ContextCompat.getColor(context,R.color.blue));
            merchantHolder.tvItemTodayMoney.setTextColor(ContextCompat.getColor(context,R.color.blue3));
        }
        merchantHolder.tvItemMerchant.setText(number.cmbcmchntid);
        merchantHolder.tvItemName.setText(number.mchntname);
        // todayMoney is a format string that takes the merchant's money value.
        merchantHolder.tvItemTodayMoney.setText(context.getString(R.string.todayMoney,number.money));
        return convertView;
    }
    class MerchantHolder{
        @Bind(R.id.tv_itemMerchant)
        TextView tvItemMerchant;
        @Bind(R.id.tv_itemTodayMoney)
        TextView tvItemTodayMoney;
        @Bind(R.id.iv_itemState)
        ImageView ivItemState;
        @Bind(R.id.tv_itemName)
        TextView tvItemName;
        /**
         * Binding happens once per inflated row; the holder then stays in the view's tag for
         * reuse.
         */
        MerchantHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
