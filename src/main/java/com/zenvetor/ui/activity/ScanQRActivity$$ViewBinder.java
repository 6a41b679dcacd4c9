/*
 * Attaches the QR scanner view and flash toggle of the scan layout to a ScanQRActivity and sends
 * taps on the flash and back icons to its flash and previous methods. unbind clears the two stored
 * widget references.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ScanQRActivity$$ViewBinder<T extends ScanQRActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the id is missing. The scanner field is
        // used in every lifecycle callback, so it must resolve here.
        view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
        target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
        view = finder.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'flash'");
        target.ivFlash = finder.castView(view, R.id.iv_flash, "field 'ivFlash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.flash();
            }
        });
        // The back icon is bound only for its click, so there is no field to null in unbind.
        view = finder.findRequiredView(source, R.id.ic_previous, "method 'previous'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.previous();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mQRCodeView = null;
        target.ivFlash = null;
    }
}
