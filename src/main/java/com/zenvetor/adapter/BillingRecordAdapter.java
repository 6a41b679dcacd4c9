/*
 * Turns a list of billing records into list rows showing weekday, time, transaction kind, amount,
 * payment icon and a coloured status. getView inflates a row once, keeps a BillingHolder in the
 * view's tag and reuses it for recycled rows, then writes every field from the record at that
 * position. Labels come from the record's type and pay_method, and the status text and colour come
 * from pay_status. The context field is captured on first inflation and used for all later string
 * and colour lookups.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.zenvetor.model.BillingRecord;

import java.util.List;

public class BillingRecordAdapter extends LAdapter {
    /**
     * Set from the parent the first time a row is inflated; getView reads it for every later row,
     * including recycled ones.
     */
    private Context context;

    public BillingRecordAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billing_aecord, parent, false);
            // Storing the holder in the tag lets recycled rows skip the view lookups done by
            // ButterKnife.bind.
            convertView.setTag(new BillingHolder(convertView));
        }
        BillingHolder holder = (BillingHolder) convertView.getTag();
        // The list must hold a BillingRecord at every position, since this cast fails for any
        // other LEntity.
        BillingRecord billingRecord = ((BillingRecord) lEntities.get(position));

        // Time and weekday are written for every record, whatever its pay_method.
        holder.tvHourSecond.setText(billingRecord.hour_second);
        holder.tvWeek.setText(billingRecord.week);

        // With an empty or null pay_method only the time and weekday are shown. Type, amount, icon
        // and state are cleared, so a recycled row keeps nothing of the previous record; a code
        // with no icon of its own shows none.
        holder.ivPayMethod.setImageDrawable(null);
        if (!TextUtils.isEmpty(billingRecord.pay_method)) {

            // Type 1 gets the scan-pay label and the money3 format; any other type gets the
            // withdrawal label and money4. Both may be overwritten below when pay_method is "3" or
            // "4".
            if (billingRecord.type == 1) {
                holder.tvType.setText("扫码支付");
                holder.tvMoney.setText(context.getString(R.string.money3, billingRecord.money));
            } else {
                holder.tvType.setText("提现");
                holder.tvMoney.setText(context.getString(R.string.money4, billingRecord.money));
            }


            // Each branch pairs a QR code value with a JSAPI value that share one icon. The checks
            // run top to bottom, so the first branch that matches a code decides its icon.
            if (billingRecord.pay_method.equals("API_ZFBQRCODE") || billingRecord.pay_method.equals("H5_ZFBJSAPI")) {//通道方式
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_ali_pay));
            } else if (billingRecord.pay_method.equals("API_WXQRCODE") || billingRecord.pay_method.equals("H5_WXJSAPI")) {
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_we_chat));
            } else if (billingRecord.pay_method.equals("API_QQQRCODE") || billingRecord.pay_method.equals("H5_QQJSAPI")) {
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_qq_pay));
            } else if (billingRecord.pay_method.equals("API_JDQRCODE") || billingRecord.pay_method.equals("H5_JDJSAPI")) {
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.mipmap.ic_jd_pay));
            } else if (billingRecord.pay_method.equals("API_BDQRCODE") || billingRecord.pay_method.equals("H5_BDJSAPI")) {
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_bai_du_pay));
            } else if (billingRecord.pay_method.equals("01") || billingRecord.pay_method.equals("H5_WXJSAPI")) {//交易类型
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_we_chat));
            } else if (billingRecord.pay_method.equals("02") || billingRecord.pay_method.equals("H5_ZFBJSAPI")) {
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_ali_pay));
            } else if (billingRecord.pay_method.equals("3")) {
                // For "3" only the text and amount change, and no icon is shown.
                holder.tvType.setText(context.getString(R.string.billadapter_withdrawals));
                holder.tvMoney.setText(context.getString(R.string.money3, billingRecord.money));
            } else if (billingRecord.pay_method.equals("4")) {
                holder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.mipmap.icon_no_card));
                holder.tvType.setText(context.getString(R.string.billingrecordadapter_nocard_receipts));
                holder.tvMoney.setText(context.getString(R.string.money3, billingRecord.money));
            }


            //0，未付款  1，成功  2，失败 3，待审核，4代表审核通过，5审核不通过，6全部退款，7部分退款,8,订单取消
            if (billingRecord.pay_status == 0) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_unreceivable));
                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.golden));
            } else
                if (billingRecord.pay_status == 1) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_success));
                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.green3));
            } else
                    if (billingRecord.pay_status == 2) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_failure));

                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else
                        if (billingRecord.pay_status == 3) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_unaudited));
                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.golden));
            } else if (billingRecord.pay_status == 4) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_adopt));
                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.green3));
            } else if (billingRecord.pay_status == 5) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_no_adopt));

                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else if (billingRecord.pay_status == 6) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_full_refund));

                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else if (billingRecord.pay_status == 7) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_partial_refund));
                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else if (billingRecord.pay_status == 8) {
                holder.tvBillState.setText(context.getString(R.string.billingrecordadapter_order_cancel));
                holder.tvBillState.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        } else {
            // The state text is cleared but its colour is not, so it keeps the colour last set on
            // this view.
            holder.tvType.setText("");
            holder.tvMoney.setText("");
            holder.tvBillState.setText("");
        }
        return convertView;
    }

    /**
     * Holds the six views of one row. The constructor binds them once with ButterKnife, and
     * getView then reads them from the tag on each call.
     */
    class BillingHolder {
        @Bind(R.id.tv_week)
        TextView tvWeek;
        @Bind(R.id.tv_hourSecond)
        TextView tvHourSecond;
        @Bind(R.id.iv_payMethod)
        ImageView ivPayMethod;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_billState)
        TextView tvBillState;

        BillingHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
