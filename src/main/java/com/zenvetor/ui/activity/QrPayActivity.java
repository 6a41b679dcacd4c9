/*
 * Scans a customer's QR code or barcode with the camera and charges the amount and channel passed
 * in by the caller. onCreate builds one order number per screen. Each successful scan posts that
 * number, the amount and the scanned text to the reverse-scan endpoint, and a status of 1 starts
 * polling the check endpoint with the same number until the first trade status is "S", which opens
 * the success screen. Both requests share one LRequestTool and one progress-dialog field, and
 * onResponse tells them apart by request code. Two boolean flags track flash and scan style and
 * must stay in step with the icons.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponseQuery;
import com.zenvetor.model.PayDetail;
import com.zenvetor.model.QueryList;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QrPayActivity extends BaseActivity implements QRCodeView.Delegate,OnResponseListener {

    @Bind(R.id.iv_qrFlash)
    ImageView ivQrFlash;
    @Bind(R.id.XingQrPay)
    ZXingView XingQrPay;
    @Bind(R.id.iv_qrPay)
    ImageView ivQrPay;
    @Bind(R.id.iv_barPay)
    ImageView ivBarPay;
    /**
     * Channel chosen on the previous screen; it is sent unchanged with every reverse-scan request.
     */
    private String cmBcmChnId;
    private float money;
    private boolean isFlash;
    /**
     * True while the scanner is in barcode style. False, the starting value, means QR style.
     */
    private boolean isQrPay;
    /**
     * Starts empty and gets exactly three random digits appended in onCreate.
     */
    private String strRand="";
    private long currentItem;
    /**
     * Order number shared by the pay request and every status check, so a poll always refers to
     * the order the scan created.
     */
    private String getStrRand;
    /**
     * Request codes echoed back in LResponse.requestCode so onResponse can route each reply.
     */
    private static final int ReverseScan=1;
    private static final int ReverseScanCheck=2;
    private Context context;
    private ProgressDialog dialog;
    /**
     * Given this activity, which implements OnResponseListener, so replies to both posts come back
     * to onResponse.
     */
    private LRequestTool requestTool=new LRequestTool(this);
    private List<PayDetail>payDetails=new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_pay);
        ButterKnife.bind(this);

        context=this;
        //获取用户选择的通道
        cmBcmChnId = getIntent().getStringExtra("cmBcmChnId");
        //获取用户输入的金额
        money = getIntent().getFloatExtra("money",0);
        // A missing channel, or an amount of 0 (the default when the extra is absent), closes the
        // screen before any order number is built.
        if(cmBcmChnId==null||money==0){
            finish();
        }else{
            // Each pass adds one digit from 0 to 9, because the cast truncates a value in [0, 10).
            for (int i = 0; i <3 ; i++) {
                strRand+=(String.valueOf((int)(Math.random()*10)));
            }
            currentItem = System.currentTimeMillis();
            // For example, a time of 12345 ms and digits 4, 0 and 7 give "a12345407".
            getStrRand = "a"+currentItem+strRand;
            Log.d("debug","Rand = " + getStrRand);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The delegate is set again on every resume so that scan results reach
        // onScanQRCodeSuccess.
        XingQrPay.setDelegate(this);
        XingQrPay.startSpotAndShowRect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        XingQrPay.startSpot();
    }

    @Override
    protected void onStop() {
        // Resets the flash icon to its "open" look when the camera stops.
        XingQrPay.stopCamera();
        ivQrFlash.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_open_flash));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the activity's own teardown.
        XingQrPay.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        // Assigned to the shared field because onResponse dismisses whichever dialog is stored
        // there last.
        dialog=ProgressDialogCreator.create(this,false,getString(R.string.toast_order));
        dialog.show();
        // The scanned text goes in as the remark. A rescan after a failed attempt reuses the same
        // order number.
        requestTool.doPost("https://pay.example/payapi.php/Home/Cmbc/reverse_scan",new DefaultParams()
                .put("cmbcmchntid",cmBcmChnId)
                .put("callback","#")
                .put("out_order_number",getStrRand)
                .put("amount",money)
                .put("remark",result),ReverseScan);
        // The scan rectangle stays hidden while the order is pending; the failure path in
        // onResponse shows it again.
        XingQrPay.hiddenScanRect();
    }

    /**
     * Posts only the order number. onResponse calls this again at once each time the check does
     * not report "S", so polling runs back to back without a delay.
     */
    private void getDataQuery() {
        dialog=ProgressDialogCreator.create(this,false,getString(R.string.toast_pay2));
        dialog.show();
        requestTool.doPost("https://pay.example/payapi.php/Home/Cmbc/reverse_scan_check",new DefaultParams()
                .put("out_order_number",getStrRand),ReverseScanCheck);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.show(context.getString(R.string.toast_open_camera_error));
    }

    @OnClick(R.id.ic_previous)
    public void previous(){
        finish();
    }
    /**
     * 闪光灯是否开启
     */
    @OnClick(R.id.iv_qrFlash)
    public void flash(){
        // The flag is flipped only after acting, so the first tap turns the light on. The "off"
        // icon is shown while the light is on.
        if (!isFlash) {
            XingQrPay.openFlashlight();
            ivQrFlash.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_flash_off));
        } else {
            XingQrPay.closeFlashlight();
            ivQrFlash.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_open_flash));
        }
        isFlash = !isFlash;
    }

    /**
     * 扫描二维码
     */
    @OnClick(R.id.iv_qrPay)
    public void qrPay(){
        // Acts only from barcode style; a tap while already in QR style changes nothing. The icons
        // are swapped so the QR one looks active.
        if(isQrPay){
            XingQrPay.changeToScanQRCodeStyle();
            ivQrPay.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_qr));
            ivBarPay.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_bar2));
            isQrPay = !isQrPay;
        }
    }

    /**
     * 扫描条形码
     */
    @OnClick(R.id.iv_barPay)
    public void barPay(){
        // Mirror of qrPay: acts only from QR style and sets the flag to barcode.
        if(!isQrPay) {
            XingQrPay.changeToScanBarcodeStyle();
            ivBarPay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bar));
            ivQrPay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_qr2));
            isQrPay = !isQrPay;
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Dismissed before any branch, so error replies clear the dialog as well.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
            if (response.responseCode!=200){
                ToastUtil.serverErr(response);
            }else {
                switch (response.requestCode){
                    case ReverseScan:
                        JSONObject jsonObject=null;
                        try {
                             // If parsing fails, jsonObject stays null and the reply is ignored.
                             jsonObject=new JSONObject(response.body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject!=null){
                            try {
                               // getInt throws when "status" is absent or not numeric, and the
                               // catch below then ends handling with no further step.
                               int status=jsonObject.getInt("status");
                                if (status==1){
                                    getDataQuery();
                                }else{
                                    ToastUtil.show(getString(R.string.toast_pay));

                                    // Any status other than 1 restarts scanning with the rectangle
                                    // visible so the user can scan again.
                                    XingQrPay.setDelegate(this);
                                    XingQrPay.startSpotAndShowRect();
                                    XingQrPay.showScanRect();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case ReverseScanCheck:
                        // Parsed once; state, msg and both lists below come from this object.
                        BaseResponseQuery baseResponse= BaseResponseQuery.fromJson(response.body);
                            // Only the first entry of each list is read. "S" opens the success
                            // screen with that PayDetail and type 1, then closes this one. An empty
                            // list counts as not yet paid, so the query goes on.
                            if (baseResponse.state==1){
                                // Both lists come from the same body, through two different type
                                // tokens.
                                List<QueryList> queryLists= baseResponse.toGsonList(new TypeToken<List<QueryList>>() {
                                }.getType());
                                payDetails=baseResponse.toGsonListDetail(new TypeToken<List<PayDetail>>() {
                                }.getType());
                                // If either list is null, nothing happens and polling stops.
                                if (queryLists!=null&&payDetails!=null){
                                    if(!queryLists.isEmpty()&&!payDetails.isEmpty()&&queryLists.get(0).tradeStatus.equals("S")){
                                        startActivity(new Intent(this, CollectionSuccessActivity.class)
                                                .putExtra("payDetail",payDetails.get(0))
                                                .putExtra("type",1));
                                        finish();
                                    }else{
                                        getDataQuery();
                                    }
                                }
                            }else{
                                // A state other than 1 shows the server's message and ends
                                // polling.
                                ToastUtil.show(baseResponse.msg);
                            }
                        break;
                }
            }
    }
}
