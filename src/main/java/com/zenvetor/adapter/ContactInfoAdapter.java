/*
 * Binds contact entries into recycler rows using the recycler_item_contacts layout. Each row shows
 * the contact's name, and the call image is registered as a clickable child view, so taps on it
 * reach the adapter's child-click listener.
 */
package com.zenvetor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetor.R;
import com.zenvetor.model.ContactInfo;

import java.util.List;

public class ContactInfoAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    public ContactInfoAdapter(@Nullable List<ContactInfo> data) {
        super(R.layout.recycler_item_contacts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        helper.setText(R.id.item_name_text, item.getName())
                .addOnClickListener(R.id.item_call_image);
    }
}
