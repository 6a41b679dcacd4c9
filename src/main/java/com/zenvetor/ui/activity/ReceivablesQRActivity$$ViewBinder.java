/*
 * Binds the four views of ReceivablesQRActivity's payment screen: the QR image, the amount text,
 * the payment-method text and the barcode image.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class ReceivablesQRActivity$$ViewBinder<T extends ReceivablesQRActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source with findRequiredView and then cast to its field's
   * type; the quoted text names the field when a lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.tv_qrMoney, "field 'tvQrMoney'");
    target.tvQrMoney = finder.castView(view, R.id.tv_qrMoney, "field 'tvQrMoney'");
    view = finder.findRequiredView(source, R.id.tv_payMode, "field 'tvPayMode'");
    target.tvPayMode = finder.castView(view, R.id.tv_payMode, "field 'tvPayMode'");
    view = finder.findRequiredView(source, R.id.iv_barUrl, "field 'ivBarUrl'");
    target.ivBarUrl = finder.castView(view, R.id.iv_barUrl, "field 'ivBarUrl'");
  }

  /**
   * Clears each of the four view fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivQr = null;
    target.tvQrMoney = null;
    target.tvPayMode = null;
    target.ivBarUrl = null;
  }
}
