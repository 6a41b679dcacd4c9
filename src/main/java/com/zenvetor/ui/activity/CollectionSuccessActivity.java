/*
 * Shows the result of a collection payment, filled either from a PayDetail passed in the intent or
 * by fetching the order's details from the server. onCreate reads the intent extras and picks the
 * path from the type extra. The fetch path posts the order number and the user token, and
 * onResponse fills the views from the first PayDetail returned. The toolbar's left button is
 * hidden and the right button finishes the screen.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.PayDetail;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

public class CollectionSuccessActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener {

    @Bind(R.id.tv_merchantNumber)
    TextView tvMerchantNumber;
    @Bind(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.tv_tradingTime)
    TextView tvTradingTime;
    @Bind(R.id.tv_payMethod)
    TextView tvPayMethod;
    @Bind(R.id.tv_currentState)
    TextView tvCurrentState;
    @Bind(R.id.tv_amountReceived)
    TextView tvAmountReceived;
    /**
     * Intent extra "type". A value of 1 uses the PayDetail extra; any other value, including the
     * default 0, fetches by orderNum.
     */
    private int type;

    private LRequestTool requestTool = new LRequestTool(this);//网络请求器
    private String orderNum;
    /**
     * Request code that comes back in LResponse.requestCode so onResponse can match the
     * order-detail reply.
     */
    private final static int OrderDetail = 1;//订单详情     请求码
    private AppBarFragment appBarFragment;
    private ProgressDialog dialog;
    private Context context;
    private PayDetail payDetails;
    public String arrival_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_success_activity);
        ButterKnife.bind(this);
        context = this;
        FragmentManager fm = getSupportFragmentManager();
        appBarFragment = (AppBarFragment) fm.findFragmentById(R.id.toolbar);
        appBarFragment.setRightButton(0, R.string.complete, this);
        appBarFragment.setHideLeft();
        appBarFragment.setBackground(R.color.green4);
        type = getIntent().getIntExtra("type", 0);
        arrival_type = getIntent().getStringExtra("arrival_type");
        payDetails =(PayDetail) getIntent().getSerializableExtra("payDetail");
        //type 1 使用传入的支付详情，否则按订单号查询
        if (type == 1) {
            // This path needs the payDetail extra to be present. tvCurrentState is not set here,
            // so it keeps its layout text.
            tvMerchantNumber.setText(payDetails.number);
            tvOrderNumber.setText(payDetails.order_num);
            tvTradingTime.setText(payDetails.create_time);
            // Each payment method is recognised by its QR code or scan code name, e.g.
            // "API_WXSCAN" shows the we_chat string. A code that matches no branch leaves
            // tvPayMethod at its layout text.
            if (payDetails.pay_method.equals("API_ZFBQRCODE")||payDetails.pay_method.equals("API_ZFBSCAN")) {
                tvPayMethod.setText(getString(R.string.ali_pay));
            } else if (payDetails.pay_method.equals("API_WXQRCODE")||payDetails.pay_method.equals("API_WXSCAN")) {
                tvPayMethod.setText(getString(R.string.we_chat));
            } else if (payDetails.pay_method.equals("API_QQQRCODE")||payDetails.pay_method.equals("API_QQSCAN")) {
                tvPayMethod.setText(getString(R.string.qq_pay));
            } else if (payDetails.pay_method.equals("API_JDQRCODE")||payDetails.pay_method.equals("API_JDSCAN")) {
                tvPayMethod.setText(getString(R.string.jd_pay));
            }else if (payDetails.pay_method.equals("API_BDQRCODE")||payDetails.pay_method.equals("API_JDSCAN")) {
                tvPayMethod.setText(getString(R.string.bai_du_pay));
            }
            // money is a string parsed with Float.valueOf before it is formatted into
            // R.string.money. For example, "12.5" becomes 12.5f and is passed as the format
            // argument, while a non-numeric value throws NumberFormatException.
            tvAmountReceived.setText(getString(R.string.money, Float.valueOf(payDetails.money)));

        } else {
            orderNum = getIntent().getStringExtra("orderNum");
            // With no order number or no signed-in user there is nothing to fetch, so the screen
            // closes at once.
            if (orderNum == null || MizfApplication.currentUser == null) {
                finish();
            } else {
                // The progress dialog is created only on this path, just before getData shows it.
                dialog = ProgressDialogCreator.create(this, false);
                getData();
            }

        }
    }

    /**
     * Posts order_num and the user's token under the OrderDetail code. The reply arrives in
     * onResponse, which dismisses the dialog.
     */
    private void getData() {
        dialog.show();//显示进度条
        requestTool.doPost("https://api.merchant-gateway.example/payapi.php/Home/Api/order_detail", new DefaultParams()
                .put("order_num", orderNum)
                .put("token", MizfApplication.currentUser.token), OrderDetail);

    }

    @Override
    public void onResponse(LResponse response) {
        // The dialog is dismissed first, so it closes on HTTP errors and on refusals alike.
        if (dialog.isShowing()) dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // A state other than 1 means the request was refused. Its msg is shown and the views
            // stay unchanged.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case OrderDetail:
                        // This local list shadows the payDetails field, so the PayDetail taken
                        // from the intent is not replaced.
                        List<PayDetail> payDetails = baseResponse.toGsonList(new TypeToken<List<PayDetail>>() {
                        }.getType());
                        // Only the first entry is shown. An empty list or a null first element
                        // leaves the views as laid out.
                        if (payDetails.size() != 0 && payDetails.get(0) != null) {
                            tvMerchantNumber.setText(payDetails.get(0).number);
                            tvOrderNumber.setText(payDetails.get(0).order_num);
                            tvTradingTime.setText(payDetails.get(0).create_time);
                            // This path matches only the QR code names plus the codes "01"
                            // (we_chat string) and "02" (ali_pay string). A scan code leaves the
                            // method view unchanged.
                            if (payDetails.get(0).pay_method.equals("API_ZFBQRCODE")) {
                                tvPayMethod.setText(getString(R.string.ali_pay));
                            } else if (payDetails.get(0).pay_method.equals("API_WXQRCODE")) {
                                tvPayMethod.setText(getString(R.string.we_chat));
                            } else if (payDetails.get(0).pay_method.equals("API_QQQRCODE")) {
                                tvPayMethod.setText(getString(R.string.qq_pay));
                            } else if (payDetails.get(0).pay_method.equals("API_JDQRCODE")) {
                                tvPayMethod.setText(getString(R.string.jd_pay));
                            } else if (payDetails.get(0).pay_method.equals("01")) {
                                tvPayMethod.setText(getString(R.string.we_chat));
                            } else if (payDetails.get(0).pay_method.equals("02")) {
                                tvPayMethod.setText(getString(R.string.ali_pay));
                            } else if (payDetails.get(0).pay_method.equals("API_BDQRCODE")) {
                                tvPayMethod.setText(getString(R.string.bai_du_pay));
                            }
                            // A type of 1 shows payment_success; any other value, including 0,
                            // shows payment_failure.
                            if (payDetails.get(0).type == 1) {
                                tvCurrentState.setText(context.getString(R.string.payment_success));
                            } else {
                                tvCurrentState.setText(context.getString(R.string.payment_failure));
                            }
                            tvAmountReceived.setText(getString(R.string.money, Float.valueOf(payDetails.get(0).money)));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        finish();
    }
}
