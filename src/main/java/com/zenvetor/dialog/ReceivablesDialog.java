/*
 * Lets a logged-in user pick a payment channel for an amount, then opens a payment screen with
 * data from the server. Each channel button records a state number and posts an online-pay request
 * with that channel's trade type. The QR button posts a parts-list request instead. Both requests
 * share one progress dialog and the LRequestTool. Its callback, onResponse, tells the requests
 * apart by request code and starts ReceivablesQRActivity or QrPayActivity. The theme constructor
 * must run first, because it sets the layout, binds the views and creates the progress dialog.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.MerchantNumber;
import com.zenvetor.model.Receivables;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.activity.QrPayActivity;
import com.zenvetor.ui.activity.ReceivablesQRActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class ReceivablesDialog extends Dialog implements OnResponseListener {
    @Bind(R.id.tv_DgMoney)
    TextView      tvDgMoney;
    /**
     * This parsed amount is sent as money in the online-pay request and forwarded to both payment
     * screens.
     */
    private float money;
    private String remarks;
    // 扫码收款请求
    private static final int Pay = 1;
    private Context context;
    private String arrival_type;
    /**
     * Holds the channel number, 1 to 5, set by the last tapped button and passed to
     * ReceivablesQRActivity as state. It stays 0 until a channel is tapped.
     */
    private int state;
    /**
     * Holds the merchant id from the first parts-list entry whose usestatus is 1. It is null until
     * such a response arrives.
     */
    private String cmbCmChtId;
    private ProgressDialog dialog;
    /**
     * This dialog is the listener, so every request result comes back to onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    // 配件商城列表
    private static final int PartsList = 2;

    public ReceivablesDialog(Context context, int themeResId) {
        super(context, themeResId);
        // With no logged-in user the layout is never set, so tvDgMoney and the progress dialog
        // stay null.
        if (MizfApplication.currentUser == null) {
            dismiss();
            return;
        }
        setContentView(R.layout.dialog_receivables);
        ButterKnife.bind(this);
        dialog = ProgressDialogCreator.create(context, false,
                context.getString(R.string.ReceiDialog_send_request));
    }

    public ReceivablesDialog(Context context, String money, String remarks,
            String arrival_type) {
        this(context, R.style.CardDialog);
        // parseFloat throws on non-numeric text; a null money stays 0. For example, "12.50" gives
        // 12.5f.
        this.money = money == null ? 0 : Float.parseFloat(money);
        this.context = context;
        this.remarks = remarks;
        this.arrival_type = arrival_type;
        // Without a logged-in user no layout was bound, so there is no text to set.
        if (money != null && tvDgMoney != null) {
            tvDgMoney.setText(context.getString(R.string.money2, this.money));
        }
    }

    @OnClick(R.id.dg_aliPay) //支付宝扫码
    public void aliPay() {
        state = 1;
        getData("API_ZFBQRCODE");
    }

    @OnClick(R.id.dg_weChat) //微信扫码
    public void weChat() {
        state = 2;
        getData("API_WXQRCODE");
    }

    @OnClick(R.id.dg_qqPay) //qq扫码
    public void qqPay() {
        state = 3;
        getData("API_QQQRCODE");
    }

    @OnClick(R.id.dg_jdPay) //京东扫码
    public void jdPay() {
        state = 4;
        getData("API_JDQRCODE");
    }

    @OnClick(R.id.bai_du_pay) //百度扫码
    public void baiduPay(){
        state = 5;
        getData("API_BDQRCODE");
    }

    @OnClick(R.id.dg_qrPay) //二维码收款
    public void qrPay() {
        getDataPartsList();
    }

    private void getData(String api) {
        // The JPush registration id goes into the request as push_id.
        String registrationID = JPushInterface.getRegistrationID(context);
        dialog.show();
        requestTool.doPost("https://www.pay.example/payapi.php/Home/Api/onlinePay",
                new DefaultParams().put("token", MizfApplication.currentUser.token)
                        .put("money", money)
                        .put("arrival_type", arrival_type)
                        .put("selectTradeType", api)
                        .put("remarks", remarks)
                        .put("push_id", registrationID), Pay);
    }

    private void getDataPartsList() {
        dialog.show();
        requestTool.doPost("https://www.pay.example/payapi.php/Home/ApiVone/partsList",
                new DefaultParams().put("token", MizfApplication.currentUser.token), PartsList);
    }

    @OnClick(R.id.iv_cancelPay)
    public void cancelPay() {
        dismiss();
    }

    @Override
    public void onResponse(LResponse response) {
        // The progress dialog closes first, so it goes away for failed and successful responses
        // alike.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        if(response.responseCode != 200){
            ToastUtil.serverErr(response);
        }else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // A state other than 1 means the server refused the request. Its msg is shown and
            // nothing opens.
            if(baseResponse.state != 1){
                ToastUtil.show(baseResponse.msg);
            }else {
                List<Receivables> receivables;
                List<MerchantNumber> merchantNumbers;
                switch (response.requestCode){
                    case Pay:
                        receivables = baseResponse.toGsonList(new TypeToken<List<Receivables>>(){}.getType());
                        // An empty or missing list ends here without a message and leaves this
                        // dialog open. Only the first entry is used.
                        if(receivables == null || receivables.size() == 0) return;
                        context.startActivity(new Intent(context, ReceivablesQRActivity.class)
                                .putExtra("merchantSeq", receivables.get(0).merchantSeq)
                                .putExtra("moveurl", receivables.get(0).moveurl)
                                .putExtra("tiaourl", receivables.get(0).tiaourl)
                                .putExtra("money", money)
                                .putExtra("arrival_type", arrival_type)
                                .putExtra("state", state)
                        );
                        this.dismiss();
                        break;
                    case PartsList:
                        merchantNumbers = baseResponse.toGsonList(new TypeToken<List<MerchantNumber>>(){}.getType());
                        if (merchantNumbers == null) return;
                        // The loop stops at the first usable merchant number. For entries with
                        // usestatus 0, 1, 1 it takes index 1. If none is usable, cmbCmChtId keeps
                        // its earlier value.
                        for (int i = 0 ; i< merchantNumbers.size() ;i++){
                            if(merchantNumbers.get(i).usestatus == 1){
                                cmbCmChtId = merchantNumbers.get(i).cmbcmchntid;
                                break;
                            }
                        }
                        // QrPayActivity starts even when no entry matched. In that case cmBcmChnId
                        // is null or the value from an earlier response.
                        context.startActivity(
                                new Intent(context, QrPayActivity.class)
                                        .putExtra("cmBcmChnId",cmbCmChtId)
                                        .putExtra("money",money));
                        this.dismiss();
                        break;
                }
            }
        }
    }
}
