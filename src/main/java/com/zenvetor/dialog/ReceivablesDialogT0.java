/*
 * Shows an amount and lets the user start an online payment with either of two buttons. Clicking
 * aliPay or weChat records a state code, shows a progress dialog and posts the amount,
 * arrival_type, remarks, user token and push registration ID through LRequestTool, and the reply
 * is handled in onResponse. A successful reply with at least one Receivables item opens
 * ReceivablesQRActivity with that item's merchantSeq, moveurl and tiaourl plus the amount,
 * arrival_type and state, then closes the dialog.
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
import com.zenvetor.model.Receivables;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.activity.ReceivablesQRActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

/**
 * 收款对话框
 */
public class ReceivablesDialogT0 extends Dialog implements OnResponseListener {

    @Bind(R.id.tv_DgMoney)
    TextView tvDgMoney;
    /**
     * The dialog passes itself as the listener, so replies to its posts arrive in onResponse, and
     * the response's requestCode tells which post they belong to.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private static final int Pay = 1;
    private static final int PartsList = 2;
    private ProgressDialog dialog;
    /**
     * Parsed once in the four-argument constructor, sent in the request and forwarded as the
     * "money" extra; it is 0 when money was null.
     */
    private float money;
    private String remarks;
    /**
     * Set only by the four-argument constructor; getData needs it for the push registration ID and
     * onResponse needs it to start the activity.
     */
    private Context context;
    private String cmbCmChtId;
    private String arrival_type;
    /**
     * 1 after aliPay, 2 after weChat; it travels to ReceivablesQRActivity as the "state" extra.
     */
    private int state;

    public ReceivablesDialogT0(Context context, int themeResId) {
        super(context, themeResId);
        // With no logged-in user the dialog dismisses itself and skips layout, binding and
        // progress-dialog creation, so tvDgMoney and dialog stay null.
        if (MizfApplication.currentUser == null) {
            dismiss();
        } else {
            setContentView(R.layout.dialog_receivables_t0);
            ButterKnife.bind(this);
            dialog = ProgressDialogCreator.create(context, false, context.getString(R.string.ReceiDialog_send_request));
        }
    }

    public ReceivablesDialogT0(Context context, String money, String remarks, String arrival_type) {
        this(context, R.style.CardDialog);
        // For example, "12.50" gives 12.5. A non-numeric string throws NumberFormatException
        // before any other field is set.
        this.money = money == null ? 0 : Float.parseFloat(money);
        this.context = context;
        this.remarks = remarks;
        this.arrival_type = arrival_type;
        // Without a logged-in user no layout was bound, so there is no text to set.
        if (money != null && tvDgMoney != null) {
            tvDgMoney.setText(context.getString(R.string.money2, this.money));
        }
    }

    @OnClick(R.id.dg_aliPay)
    public void aliPay() {
        // state is set before the request so that onResponse can forward which button was used;
        // this button sends "02" as selectTradeType.
        state = 1;
        getData("02");
    }

    @OnClick(R.id.dg_weChat)
    public void weChat() {
        state = 2;
        getData("01");
    }

    private void getData(String api) {
        // The push registration ID goes to the server as push_id next to the payment details.
        String registrationID = JPushInterface.getRegistrationID(context);
        dialog.show();
        requestTool.doPost("https://www.payment.example/payapi.php/Home/Api/onlinePay",
                new DefaultParams().put("token", MizfApplication.currentUser.token)
                        .put("money", money).put("arrival_type", arrival_type).put("selectTradeType", api)
                        .put("remarks", remarks).put("push_id", registrationID), Pay);
    }

    private void getDataPartsList() {
        dialog.show();
        requestTool.doPost("https://www.payment.example/payapi.php/Home/ApiVone/partsList",
                new DefaultParams().put("token", MizfApplication.currentUser.token), PartsList);
    }

    @OnClick(R.id.iv_cancelPay)
    public void cancelPay() {
        dismiss();
    }

    @Override
    public void onResponse(LResponse response) {
        // The progress dialog is hidden before the result is checked, so it also closes on HTTP or
        // server errors.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            // Only state 1 counts as success, and any other state shows msg. BaseResponse.fromJson
            // also returns state 1 for an unparseable body, with empty data.
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case Pay:
                        List<Receivables> receivables = baseResponse.toGsonList(new TypeToken<List<Receivables>>() {
                        }.getType());
                        // With empty or undecodable data, which includes Gson returning null for
                        // "", the dialog stays open and no activity starts.
                        if (receivables == null || receivables.size() == 0) {
                            return;
                        }
                        // Only the first returned item is used; any further items are ignored.
                        context.startActivity(new Intent(context, ReceivablesQRActivity.class)
                                .putExtra("merchantSeq", receivables.get(0).merchantSeq).putExtra("moveurl", receivables.get(0).moveurl)
                                .putExtra("tiaourl", receivables.get(0).tiaourl).putExtra("money", money).putExtra("arrival_type", arrival_type).putExtra("state", state));
                        dismiss();
                        break;
                }
            }
        }
    }
}
