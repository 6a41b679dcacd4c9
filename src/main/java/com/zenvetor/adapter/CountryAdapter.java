/*
 * Binds country entries into rows with a flag, name, dial code and an index header.
 */
package com.zenvetor.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetor.R;
import com.zenvetor.model.CountryBean;
import com.zenvetor.util.UIUtil;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    public CountryAdapter(@Nullable List<CountryBean> data) {
        super(R.layout.item_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        Log.e("aa", helper.getPosition() + "    " + helper.getOldPosition());
        // The index header shows on the first row and wherever the index differs from the previous
        // item's. For example, indexes A, A, B show it on positions 0 and 2 only.
        if (helper.getPosition() != 0) {
            CountryBean countryBean = getData().get(helper.getPosition() - 1);
            if (countryBean.getIndex().equals(item.getIndex())) {
                helper.setVisible(R.id.tv_index, false);
            } else {
                helper.setVisible(R.id.tv_index, true);
            }
        } else {
            helper.setVisible(R.id.tv_index, true);
        }
        // The flag resource name is built from the lowercased code, so US gives flag_us.
        // Locale.ENGLISH keeps the lowercasing independent of the device language.
        helper.setImageResource(R.id.row_icon, UIUtil.getResId("flag_" + item.getCode().toLowerCase(Locale.ENGLISH)))
                .setText(R.id.row_title, item.getName())
                .setText(R.id.row_code, item.getDial_code())
                .setText(R.id.tv_index, item.getIndex());
    }
}
