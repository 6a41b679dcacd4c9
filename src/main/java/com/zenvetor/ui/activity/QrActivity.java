/*
 * Shows a QR image and its serial code, both passed in as Intent extras. onCreate binds the views
 * and reads the "qrUrl" and "xcode" extras. Only when both are present does it load the image with
 * Glide from a fixed remote base address and show the code as text.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetor.R;
import com.zenvetor.ui.base.BaseActivity;

/**
 * 描述：展示二维码
 */

public class QrActivity extends BaseActivity {
    @Bind(R.id.tv_serialNumber)
    TextView tvSerialNumber;
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    private String qrUrl;
    private String xcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_activity);
        ButterKnife.bind(this);
        qrUrl = getIntent().getStringExtra("qrUrl");
        xcode = getIntent().getStringExtra("xcode");
        // If either extra is missing, both views stay empty instead of showing half of the pair.
        if (qrUrl != null && xcode != null) {
            Glide.with(this).load("https://www.payhost.example/" + qrUrl).into(ivQr);
            tvSerialNumber.setText(xcode);
        }
    }
}
