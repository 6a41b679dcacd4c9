/*
 * Binds the amount and remarks text fields of a ReceivablesActivity and routes clicks on the
 * card-cash button, through a debouncing listener, to rbCash. bind must run before either field is
 * read, and unbind nulls both fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ReceivablesActivity$$ViewBinder<T extends ReceivablesActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the layout lacks the id, instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.et_receivablesAmount, "field 'etReceivablesAmount'");
        target.etReceivablesAmount = finder.castView(view, R.id.et_receivablesAmount, "field 'etReceivablesAmount'");
        view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
        target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
        // The button gets only a handler and no field, so unbind leaves it alone.
        view = finder.findRequiredView(source, R.id.rb_btCash, "method 'rbCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.rbCash();
            }
        });
    }

    @Override public void unbind(T target) {
        target.etReceivablesAmount = null;
        target.etRemarks = null;
    }
}
