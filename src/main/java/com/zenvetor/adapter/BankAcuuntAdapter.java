/*
 * Shows BankAccount entries in a list, one text row for each entry, and fills each row with the
 * entry's cnaps_name.
 */
package com.zenvetor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.model.BankAccount;

import java.util.List;

/**
 * 开户支行列表，每行为支行名称
 */
public class BankAcuuntAdapter extends LAdapter {

    public BankAcuuntAdapter(List<BankAccount> accounts) {
        super(accounts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in. The root of
        // android.R.layout.simple_list_item_1 is a TextView, which is why the cast below holds.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView).setText(((BankAccount) lEntities.get(position)).cnaps_name);
        return convertView;
    }
}
