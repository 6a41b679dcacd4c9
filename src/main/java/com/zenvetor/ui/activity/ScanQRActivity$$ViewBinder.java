package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zenvetor.R;

public class ScanQRActivity$$ViewBinder<T extends ScanQRActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
        target.mQRCodeView = (ZXingView) finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
        view = (View) finder.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'flash'");
        target.ivFlash = (ImageView) finder.castView(view, R.id.iv_flash, "field 'ivFlash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.flash();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ic_previous, "method 'previous'");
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
