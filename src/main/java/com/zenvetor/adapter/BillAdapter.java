/*
 * Shows bill rows grouped by day in a list. For each row it picks a pay method icon and the type
 * and state labels from the bill's pay method code and type, then fills in the order number, time
 * and amount. A day header appears above the first bill of each date and reads today or yesterday,
 * with the matching total passed to the constructor. needTitle finds where a new date starts by
 * comparing each bill's day with the previous row's, so the list must be ordered by date for the
 * groups to stay together.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.Bill;
import com.zenvetor.util.TimeUtil;

import java.util.List;

public class BillAdapter extends LAdapter {
    /**
     * Taken from the parent when a row is first inflated, then used to read label strings for
     * every later row.
     */
    private Context context;
    /**
     * Total amount texts for the today and yesterday headers, inserted into the totalAmount
     * string.
     */
    private String today;
    private String yesterday;

    public BillAdapter(List<? extends LEntity> lEntities, String today, String yesterday) {
        super(lEntities);
        this.today = today;
        this.yesterday = yesterday;
    }


    class BillHolder {
        @Bind(R.id.iv_payMethod)
        ImageView ivPayMethod;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_orderNum)
        TextView tvOrderNum;
        @Bind(R.id.tv_createTime)
        TextView tvCreateTime;
        @Bind(R.id.tv_billWeek)
        TextView tvBillWeek;
        @Bind(R.id.tv_billTotalAmount)
        TextView tvBillTotalAmount;
        @Bind(R.id.bill_relative)
        RelativeLayout billRelative;

        BillHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a new row is inflated and given its holder as a tag; a recycled row already carries
        // one.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false);
            convertView.setTag(new BillHolder(convertView));

            context = parent.getContext();
        }


        BillHolder billHolder = (BillHolder) convertView.getTag();

        // Every entry must be a Bill; the cast fails for any other LEntity.
        Bill bill = (Bill) lEntities.get(position);

        // Maps the pay method code to its icon. An unmatched code shows no icon, so a recycled row
        // does not keep the previous bill's.
        if (bill.pay_method.equals("API_ZFBQRCODE") || bill.pay_method.equals("H5_ZFBJSAPI")
                || bill.pay_method.equals("API_ZFBSCAN"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_ali_pay));
        else if (bill.pay_method.equals("API_WXQRCODE") || bill.pay_method.equals("H5_WXJSAPI")
                || bill.pay_method.equals("API_WXSCAN"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_we_chat));
        else if (bill.pay_method.equals("API_QQQRCODE") || bill.pay_method.equals("H5_QQJSAPI")
                || bill.pay_method.equals("API_QQSCAN"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_qq_pay));
        else if (bill.pay_method.equals("API_JDQRCODE") || bill.pay_method.equals("API_JDSCAN"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.mipmap.ic_jd_pay));
        else if (bill.pay_method.equals("API_BDQRCODE") || bill.pay_method.equals("API_BDSCAN"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_bai_du_pay));
        else if (bill.pay_method.equals("01") || bill.pay_method.equals("H5_WXJSAPI"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_we_chat));
        else if (bill.pay_method.equals("02") || bill.pay_method.equals("H5_ZFBJSAPI"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_ali_pay));
        else if (bill.pay_method.equals("3"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.drawable.icon_ali_pay));
        else if (bill.pay_method.equals("4"))
            billHolder.ivPayMethod.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.mipmap.icon_no_card));
        else
            billHolder.ivPayMethod.setImageDrawable(null);

        // Scan receipts covers type 1 bills paid by an API code or by 01 or 02. Every clause tests
        // type 1, so the nested grouping does not change the result. Example: a type 1 bill with
        // API_JDSCAN lands here, while a type 2 bill with the same code falls through to the final
        // branch.
        if ((bill.type == 1 && bill.pay_method.equals("API_ZFBQRCODE")
                || (bill.type == 1 && bill.pay_method.equals("API_WXQRCODE")
                || (bill.type == 1 && bill.pay_method.equals("API_QQQRCODE"))
                || (bill.type == 1 && bill.pay_method.equals("API_QQSCAN"))
                || (bill.type == 1 && bill.pay_method.equals("API_WXSCAN"))
                || (bill.type == 1 && bill.pay_method.equals("API_ZFBSCAN"))
                || (bill.type == 1 && bill.pay_method.equals("API_JDQRCODE"))
                || (bill.type == 1 && bill.pay_method.equals("API_JDSCAN"))
                || (bill.type == 1 && bill.pay_method.equals("API_BDQRCODE"))
                || (bill.type == 1 && bill.pay_method.equals("API_BDSCAN")
                || (bill.type == 1 && bill.pay_method.equals("01"))
                || (bill.type == 1 && bill.pay_method.equals("02"))))))

        {
            billHolder.tvType.setText(context.getString(R.string.billadapter_scan_receipts));
            billHolder.tvState.setText(context.getString(R.string.billadapter_add));

        } else if ((bill.type == 1 && bill.pay_method.equals("H5_ZFBJSAPI")) || ((bill.type == 1 && bill.pay_method.equals("H5_WXJSAPI")
                || (bill.type == 1 && bill.pay_method.equals("H5_QQJSAPI")))))
        {

            billHolder.tvType.setText(context.getString(R.string.billadapter_public_receipts));
            billHolder.tvState.setText(context.getString(R.string.billadapter_add));
        } else if ((bill.type == 1 && bill.pay_method.equals("4"))) {

            billHolder.tvType.setText(context.getString(R.string.billadapter_receipts));
            billHolder.tvState.setText(context.getString(R.string.billadapter_add));
        } else if (bill.pay_method.equals("3")) {
            billHolder.tvType.setText(context.getString(R.string.billadapter_withdrawals));
            billHolder.tvState.setText(context.getString(R.string.billadapter_add));
        } else {
            // Any other bill has no labels, and a recycled row keeps none of the previous bill's.
            billHolder.tvType.setText("");
            billHolder.tvState.setText("");
        }


        billHolder.tvOrderNum.setText(bill.order_num);
        billHolder.tvCreateTime.setText(bill.create_time);
        // Concatenating with an empty string hands setText text, whatever type money has.
        billHolder.tvMoney.setText("" + bill.money);
        if (needTitle(position)) {
            // Today's date in the day pattern, compared as text with the bill's day.
            String currentData = TimeUtil.timeStamp2Date(TimeUtil.timeStamp(), "yyyy-MM-dd");


            // Converting create_time to a timestamp with the day pattern and back gives its date
            // in the same form as currentData.
            String data = TimeUtil.timeStamp2Date(TimeUtil.date2TimeStamp(bill.create_time, "yyyy-MM-dd"), "yyyy-MM-dd");

            // A header dated today shows the today total; a header for any other date is labeled
            // yesterday and shows the yesterday total.
            if (currentData.equals(data)) {
                billHolder.tvBillWeek.setText(R.string.today);
                billHolder.tvBillTotalAmount.setText(context.getString(R.string.totalAmount, today));
            } else {
                billHolder.tvBillWeek.setText(R.string.yesterday);
                billHolder.tvBillTotalAmount.setText(context.getString(R.string.totalAmount, yesterday));
            }
            billHolder.billRelative.setVisibility(View.VISIBLE);
        } else {
            // Hiding the header on rows that do not start a date keeps a recycled row from showing
            // one it had before.
            billHolder.billRelative.setVisibility(View.GONE);
        }

        return convertView;

    }


    /**
     * Decides whether the row at position starts a new date. Position 0 always does; otherwise the
     * bill's day is compared with the previous row's. Example: days A, A, B at positions 0, 1, 2
     * give headers at 0 and 2 only.
     */
    private boolean needTitle(int position) {

        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        Bill currentEntity = (Bill) getItem(position);
        Bill preEntity = (Bill) getItem(position - 1);
        // A missing entry at either position means no header.
        if (currentEntity == null || preEntity == null) {
            return false;
        }

        String currentTitle = TimeUtil.date2TimeStamp(currentEntity.create_time, "yyyy-MM-dd");
        String preTitle = TimeUtil.date2TimeStamp(preEntity.create_time, "yyyy-MM-dd");
        String currentTitle2 = TimeUtil.timeStamp2Date(currentTitle, "yyyy-MM-dd");
        String preTitle2 = TimeUtil.timeStamp2Date(preTitle, "yyyy-MM-dd");


        // If either day cannot be produced, no header is shown; equal days mean the row continues
        // the group above it.
        if (preTitle2 == null || currentTitle2 == null)
            return false;
        else if (currentTitle2.equals(preTitle2))
            return false;

        return true;
    }
}
