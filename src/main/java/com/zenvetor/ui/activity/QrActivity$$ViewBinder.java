/*
 * Fills QrActivity's image and serial-number fields from the inflated layout and clears them
 * again. bind looks up each view by id, failing if it is missing, and casts it to the field's
 * type; unbind nulls both fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class QrActivity$$ViewBinder<T extends QrActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
        target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
        view = finder.findRequiredView(source, R.id.tv_serialNumber, "field 'tvSerialNumber'");
        target.tvSerialNumber = finder.castView(view, R.id.tv_serialNumber, "field 'tvSerialNumber'");
      }

      @Override public void unbind(T target) {
        target.ivQr = null;
        target.tvSerialNumber = null;
      }
    }
