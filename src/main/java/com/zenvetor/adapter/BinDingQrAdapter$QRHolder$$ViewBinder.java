/*
 * Fills the image and number view fields of a QR row holder from a row layout, failing at bind
 * time if either id is missing, and sets both back to null in unbind.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class BinDingQrAdapter$QRHolder$$ViewBinder<T extends BinDingQrAdapter.QRHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_qr, "field 'itemQr'");
    target.itemQr = finder.castView(view, R.id.item_qr, "field 'itemQr'");
    view = finder.findRequiredView(source, R.id.qr_tvNumber, "field 'qrTvNumber'");
    target.qrTvNumber = finder.castView(view, R.id.qr_tvNumber, "field 'qrTvNumber'");
  }

  @Override public void unbind(T target) {
    target.itemQr = null;
    target.qrTvNumber = null;
  }
}
