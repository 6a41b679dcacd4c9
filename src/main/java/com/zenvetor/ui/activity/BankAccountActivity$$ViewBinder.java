/*
 * Binds BankAccountActivity's bank list, number field and fallback layout. A list item click
 * becomes a call to bank with the clicked position, and unbind nulls the three fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class BankAccountActivity$$ViewBinder<T extends BankAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view =
                finder.findRequiredView(source, R.id.bank_accountLv, "field 'bankAccountLv' and method 'bank'");
        target.bankAccountLv = finder.castView(view, R.id.bank_accountLv, "field 'bankAccountLv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // p2 is the clicked row's position, which bank uses directly as an index into its
            // accounts list.
            @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.bank(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
        view = finder.findRequiredView(source, R.id.bankLinear, "field 'bankLinear'");
        target.bankLinear = finder.castView(view, R.id.bankLinear, "field 'bankLinear'");

    }

    @Override public void unbind(T target) {
        target.bankAccountLv = null;
        target.etNumber = null;
        target.bankLinear = null;

    }
}
