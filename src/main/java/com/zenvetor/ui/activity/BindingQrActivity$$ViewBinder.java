/*
 * Binds the QR screen's views and click handlers. It stores qr_lv and bill_linearQR in the
 * target's qrLv and billLinearQR fields. It forwards taps on a list row to showQr and taps on
 * qr_buScan to buScan. Unbind nulls the two fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class BindingQrActivity$$ViewBinder<T extends BindingQrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qr_lv, "field 'qrLv' and method 'showQr'");
    target.qrLv = finder.castView(view, R.id.qr_lv, "field 'qrLv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.showQr(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_linearQR, "field 'billLinearQR'");
    target.billLinearQR = finder.castView(view, R.id.bill_linearQR, "field 'billLinearQR'");
    // The scan button has no field; it is looked up only to attach its click listener.
    view = finder.findRequiredView(source, R.id.qr_buScan, "method 'buScan'");
    // ButterKnife's debouncing listener ignores repeat clicks fired before the current click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buScan();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.qrLv = null;
    target.billLinearQR = null;
  }
}
