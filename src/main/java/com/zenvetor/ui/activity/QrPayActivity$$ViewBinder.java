/*
 * Wires the scanner screen's views to a QrPayActivity. For each view id it looks up the required
 * view, stores it in the matching field where the activity has one, and attaches a debouncing
 * click listener that calls the activity's handler. bind must run before the activity reads any of
 * these fields. unbind clears only the four view fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class QrPayActivity$$ViewBinder<T extends QrPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string ends up in the message findRequiredView fails with when the id is
        // absent from the layout, so it names both the field and the handler tied to this id.
        view = finder.findRequiredView(source, R.id.iv_qrFlash, "field 'ivQrFlash' and method 'flash'");
        target.ivQrFlash = finder.castView(view, R.id.iv_qrFlash, "field 'ivQrFlash'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap toggles the flash only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.flash();
            }
        });
        view = finder.findRequiredView(source, R.id.XingQrPay, "field 'XingQrPay'");
        target.XingQrPay = finder.castView(view, R.id.XingQrPay, "field 'XingQrPay'");
        view = finder.findRequiredView(source, R.id.iv_qrPay, "field 'ivQrPay' and method 'qrPay'");
        target.ivQrPay = finder.castView(view, R.id.iv_qrPay, "field 'ivQrPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.qrPay();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_barPay, "field 'ivBarPay' and method 'barPay'");
        target.ivBarPay = finder.castView(view, R.id.iv_barPay, "field 'ivBarPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.barPay();
            }
        });
        // The back icon gets only a click handler and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.ic_previous, "method 'previous'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.previous();
            }
        });
    }

    /**
     * Only references are dropped here; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.ivQrFlash = null;
        target.XingQrPay = null;
        target.ivQrPay = null;
        target.ivBarPay = null;
    }
}
