/*
 * Lists the user's commission entries and their total for one year. onCreate builds a list of the
 * current year and the four before it, then requests the newest. Picking another year in a bottom
 * dialog repeats the request with that year. onResponse fills the year header, the total and the
 * list from the answer; on a refused answer it empties the list but still shows the total and the
 * server's message.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.CentsMoneyAdapter;
import com.zenvetor.dialog.BottomDialog;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.CentsMoney;
import com.zenvetor.model.CentsResponse;
import com.zenvetor.model.CertificationStatus;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CentsMoneyActivity extends BaseActivity implements OnResponseListener {
    /**
     * Request code passed with the commission list request and matched in onResponse.
     */
    private static final int CommissionList = 0x1;
    private static final int ErtifiedStatus = 0x2;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.cents_relative)
    RelativeLayout centsRelative;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.tv_screen)
    TextView tvScreen;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    @Bind(R.id.lv_centsMoney)
    ListView lvCentsMoney;
    @Bind(R.id.tv_fenRunMoney)
    TextView tvFenRunMoney;
    /**
     * Year last picked in the dialog; the refused-answer branch shows it in the header.
     */
    private String year;
    private CentsMoneyAdapter adapter;
    private PopupWindow pop = null;
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Year choices for the picker, newest first.
     */
    private List<String> dataList = new ArrayList<>();
    private List<CertificationStatus> statuses = new ArrayList<>();
    private List<CentsMoney> centsMoneys = new ArrayList<>();
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cents_money_activity);
        ButterKnife.bind(this);
        dialog = ProgressDialogCreator.create(this, true);
        // The current time is formatted as a four-digit year and parsed; for a year Y the loop
        // yields Y, Y-1 and so on down to Y-4.
        String str = TimeUtil.timeStamp2Date(TimeUtil.timeStamp(), "yyyy");
        int mYear = Integer.parseInt(str);
        for (int i = 0; i < 5; i++) {
            dataList.add(String.valueOf(mYear - i));
        }
        getData(dataList.get(0));
    }


    private void getData(String year) {
        // Without a logged-in user nothing is requested and the dialog stays hidden.
        if (MizfApplication.currentUser != null) {
            dialog.show();
            requestTool.doPost("https://www.paygateway.example/payapi.php/Home/ApiVone/commissionList",
                    new DefaultParams().put("token", MizfApplication.currentUser.token)
                            .put("year", year)
                    , CommissionList);
        }
    }


    @OnClick({R.id.tv_screen, R.id.iv_choose})
    public void setTvScreen() {
        BottomDialog bottomDialog = new BottomDialog(this, dataList, new BottomDialog.BottomView() {
            @Override
            public void onSelected(String data) {
                // Stored before the request so the header can name the chosen year if the server
                // refuses.
                year = data;
                getData(data);
            }
        });
        bottomDialog.setOwnerActivity(this);
        bottomDialog.show();
    }

    @OnClick(R.id.iv_delete)
    public void delete() {
        // Hides the banner row for the rest of this screen's life; nothing here shows it again.
        centsRelative.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_text)
    public void textName() {
        startActivity(new Intent(CentsMoneyActivity.this, AutoNameAuthentication.class));
    }

    @Override
    public void onResponse(LResponse response) {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // A non-200 status leaves the previous list and header in place.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        switch (response.requestCode) {
            case CommissionList:
                CentsResponse res = CentsResponse.fromJson(response.body);

                // On a refusal the list is emptied, but the header still shows the picked year and
                // the total from the answer, and the server's message is toasted.
                if (res.state != 1) {

                    if (centsMoneys.size() != 0) {
                        centsMoneys.clear();
                    }

                    tvYear.setText(getString(R.string.year, year));
                    tvFenRunMoney.setText(getString(R.string.fenRunMoney, res.money));
                    adapter = new CentsMoneyAdapter(centsMoneys);
                    lvCentsMoney.setAdapter(adapter);
                    ToastUtil.show(res.msg);
                    return;
                }
                // The parsed list replaces the held one, so a later refusal clears this list.
                centsMoneys = res.toGsonList(new TypeToken<List<CentsMoney>>() {
                }.getType());
                // An empty result skips the update, so the previous year's header and rows stay on
                // screen.
                if (centsMoneys.size() != 0 && centsMoneys != null) {
                    tvYear.setText(getString(R.string.year, res.year));
                    tvFenRunMoney.setText(getString(R.string.fenRunMoney, res.money));
                    // A fresh adapter is built for each answer rather than updating the old one.
                    adapter = new CentsMoneyAdapter(centsMoneys);
                    lvCentsMoney.setAdapter(adapter);
                }
                break;
        }
    }
}
