/*
 * Scans a QR code with the device camera and opens the decoded address in WebActivity. The scanner
 * is started in onStart and onResume, where this activity registers itself as the delegate
 * receiving decode and camera-error callbacks. It is stopped in onStop and released in onDestroy.
 * The flash icon and the isFlash flag are kept in step by flash(), and both are reset whenever the
 * camera stops.
 */
package com.zenvetor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zenvetor.R;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

public class ScanQRActivity extends BaseActivity implements QRCodeView.Delegate {


    private Context context ;
    /**
     * Mirrors whether the flashlight is on. It is reset to false in onStop because stopping the
     * camera also ends the flash.
     */
    private boolean isFlash ;

    @Bind(R.id.zxingview)
    ZXingView mQRCodeView ;
    @Bind(R.id.iv_flash)
    ImageView ivFlash ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_qr_activity);
        ButterKnife.bind(this);
        context = this ;

    }

    /**
     * The delegate is set before scanning starts, so the first decoded result already reaches
     * onScanQRCodeSuccess.
     */
    @Override
    public void onResume() {
        super.onResume();
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // The icon and flag are reset here so that, on return, the first flash tap turns the light
        // on rather than off.
        mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        ivFlash.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_open_flash));
        isFlash = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // 只有本平台的收款码地址才带上登录 token，其他地址原样打开
        String url = result.startsWith(NetConst.Root) ? result + "/token/" + MizfApplication.currentUser.token : result;
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("qrUrl", url)
                .putExtra("title", context.getString(R.string.bindingqr_bind))
        );
        // Finishing after one successful scan means each scan opens a single page. Returning from
        // it does not resume scanning.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.show(context.getString(R.string.toast_open_camera_error));
    }

    @OnClick(R.id.ic_previous)
    public void previous() {
        finish();
    }

    @OnClick(R.id.iv_flash)
    public void flash() {
        // The current state is read before it is toggled, so the icon shows the action the next
        // tap will take.
        if (!isFlash) {
            mQRCodeView.openFlashlight();
            ivFlash.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_flash_off));
        } else {
            mQRCodeView.closeFlashlight();
            ivFlash.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_open_flash));
        }
        isFlash = !isFlash ;
    }
}
