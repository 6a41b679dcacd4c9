/*
 * Lists the current user's QR codes and refetches them on every onResume, so a code added on the
 * scan screen appears when the user returns. Tapping a row opens QrActivity with that code's qrurl
 * and xcode, and the scan button opens ScanQRActivity. onResponse hides the dialog, then shows
 * either the placeholder or a freshly built adapter.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.BinDingQrAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.QR;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class BindingQrActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.qr_lv)
    ListView qrLv;
    @Bind(R.id.bill_linearQR)
     LinearLayout billLinearQR;
    private LRequestTool requestTool = new LRequestTool(this);
    private ProgressDialog dialog;
    /**
     * Request code carried with the post and matched in onResponse's switch.
     */
    private static final int SelectQR = 3;
    private BinDingQrAdapter qrAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_qr_activity);
        ButterKnife.bind(this);
        // Created once here and shown again by each getDataQR call.
        dialog = ProgressDialogCreator.create(this, true);
    }

    private void getDataQR() {
        dialog.show();
        // Sends only the token; the whole list comes back in one reply, with no paging.
        requestTool.doPost("https://pay.example/payapi.php/Home/ApiVone/selectQR", new DefaultParams()
                .put("token", MizfApplication.currentUser.token), SelectQR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start as well as on every return, so each resume costs one request.
        getDataQR();
    }

    @OnClick(R.id.qr_buScan)
    public void buScan() {
        startActivity(new Intent(this, ScanQRActivity.class));
    }

    /**
     * 点击一个收款码，打开它的大图
     */
    @OnItemClick(R.id.qr_lv)
    public void showQr(int position) {
        // qrAdapter exists only after a non-empty list has arrived, which is also when the list
        // has rows to tap.
        QR qr = (QR) qrAdapter.getItem(position);
        // QrActivity receives the code's image URL under "qrUrl" and its code under "xcode".
        startActivity(new Intent(this, QrActivity.class).putExtra("qrUrl", qr.qrurl).putExtra("xcode", qr.xcode));
    }

    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        // A non-200 reply toasts the error and leaves both views as they were.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        // A state other than 1 shows its msg and swaps the list for the placeholder.
        if (baseResponse.state != 1) {
            ToastUtil.show(baseResponse.msg);
            billLinearQR.setVisibility(View.VISIBLE);
            qrLv.setVisibility(View.GONE);
            return;
        }
        switch (response.requestCode) {
            case SelectQR:
                List<QR> qrs = baseResponse.toGsonList(new TypeToken<List<QR>>() {
                }.getType());
                // A null or empty list changes nothing, so whichever view was visible stays
                // visible.
                if (qrs != null && qrs.size() != 0) {
                    billLinearQR.setVisibility(View.GONE);
                    qrLv.setVisibility(View.VISIBLE);
                    // Each reply carries the full list, so a new adapter replaces the old one
                    // instead of appending.
                    qrAdapter = new BinDingQrAdapter(qrs);
                    qrLv.setAdapter(qrAdapter);
                    qrAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
