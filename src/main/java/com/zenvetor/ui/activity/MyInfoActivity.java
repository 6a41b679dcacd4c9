/*
 * Shows the signed-in user's name, phone and avatar, and sends each tapped row to another screen.
 * onCreate binds the views, sets the toolbar's settings button, and shows or hides the commission
 * row by user type. onResume refetches the profile each time the screen comes back to the
 * foreground. The electronic-account row instead posts a request and picks its screen from the
 * reply, so onResponse serves two request codes behind one HTTP status check.
 */
package com.zenvetor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.ElectronicAccount;
import com.zenvetor.model.UserInfo;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.view.CircleImageView;

import java.util.List;

public class MyInfoActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener {
    @Bind(R.id.imageView5)
    CircleImageView ivHead;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserPhone)
    TextView tvUserPhone;
    @Bind(R.id.linear_commission)
    LinearLayout linearCommission;
    @Bind(R.id.view_commission)
    View viewCommission;


    /**
     * The profile reply and the electronic-account reply both arrive at onResponse and are told
     * apart by these request codes.
     */
    private static final int UserInfo = 1;
    private static final int CmbcAccount = 2;

    private LRequestTool requestTool = new LRequestTool(this);
    private List<UserInfo> userInfos;
    private AppBarFragment appBarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_center);
        ButterKnife.bind(this);
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setRightButton(0, R.string.setting, this);
        if (MizfApplication.currentUser != null) {
            // Only user types 2, 3 and 4 see the commission row; type 1, for example, hides both
            // the row and its divider. The visible branch sets only the row, leaving the divider
            // at its layout visibility.
            if (MizfApplication.currentUser.type != 2 &&
                    MizfApplication.currentUser.type != 3 &&
                    MizfApplication.currentUser.type != 4) {
                linearCommission.setVisibility(View.GONE);
                viewCommission.setVisibility(View.GONE);
            } else {
                linearCommission.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and after every return from a child screen, so changes made on
        // screens opened from here are picked up.
        getData();
    }

    /**
     * Unlike the other two screens it shows no progress dialog; the reply is handled under the
     * UserInfo code.
     */
    private void getData() {
        requestTool.doPost("https://www.payapp.example/payapi.php/Home/Api/infomation", new DefaultParams()
                .put("token", MizfApplication.currentUser.token), UserInfo);
    }


    @OnClick({R.id.ic_creditCard, R.id.linear_information, R.id.ic_asset, R.id.main_bill, R.id.ic_accinfo, R
            .id.ic_verify, R.id.ic_agent, R.id.ic_clear, R.id.ic_commission, R.id.ic_electronic, R.id.ic_merchantNumber,
            R.id.ll_points_mall,R.id.mainCash, R.id.ic_apply_card })
    public void onViewClicked(View view) {
        // Each case maps one bound id to its action; an id added to the annotation without a case
        // here does nothing.
        switch (view.getId()) {
            case R.id.ic_creditCard:
                startActivity(new Intent(this, CreditCardActivity.class));
                break;
            case R.id.linear_information:
                startActivity(new Intent(this, ModifyUserInfoActivity.class));
                break;
            case R.id.ic_asset:
                Intent intent = new Intent().setClass(this, MyAssetsActivity.class);
                this.startActivity(intent);
                break;
            case R.id.main_bill:
                startActivity(new Intent(this, BillActivity.class));
                break;
            case R.id.ic_accinfo:
                Intent ic_accinfo = new Intent().setClass(this, AccountInfoActivity.class);
                this.startActivity(ic_accinfo);
                break;
            case R.id.ic_verify:
                Intent ic_verify = new Intent().setClass(this, AuthenticationInfoActivity.class);
                this.startActivity(ic_verify);
                break;
            case R.id.ic_agent:
                Intent ic_agent = new Intent().setClass(this, MyAgentActivity.class);
                this.startActivity(ic_agent);
                break;
            case R.id.ic_clear:
                startActivity(new Intent(this, ClearAccountsActivity.class));
                break;
            case R.id.ic_electronic:
                // This row opens no screen directly; the screen is chosen in onResponse under
                // CmbcAccount once the reply arrives.
                requestTool.doPost("https://www.payapp.example/payapi.php/Home/ApiVone/cmbc_account", new
                        DefaultParams().put("token", MizfApplication.currentUser.token), CmbcAccount);
                break;
            case R.id.ic_merchantNumber:
                startActivity(new Intent(this, MerchantNumberActivity.class));
                break;
            case R.id.ll_points_mall:
                ToastUtil.show(R.string.toast_promp);
                break;
            case R.id.mainCash:
                startActivity(new Intent(this, CashActivity.class));
                break;
            case R.id.ic_commission:
                startActivity(new Intent(this, CentsMoneyActivity.class));
                break;
            case R.id.ic_apply_card:
                startActivity(new Intent(this, ApplyCardActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so no view may be touched after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResponse(LResponse response) {
        // Any HTTP status other than 200 shows a server error toast and skips both branches.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            switch (response.requestCode) {
                case UserInfo:
                    // For the profile, state 1 means success; any other value, e.g. 0, shows the
                    // server message.
                    if (baseResponse.state != 1) {
                        ToastUtil.show(baseResponse.msg);
                    } else {
                        userInfos = baseResponse.toGsonList(new TypeToken<List<UserInfo>>() {
                        }.getType());
                        // A null or empty list ends handling and leaves the screen unchanged.
                        if (userInfos == null || userInfos.size() == 0) {
                            return;
                        }
                        if (!TextUtils.isEmpty(userInfos.get(0).username)) {
                            tvUserName.setText(userInfos.get(0).username);
                        }
                        // The phone comes from the stored current user, not from the reply, and an
                        // empty value keeps whatever text the view already shows.
                        if (!TextUtils.isEmpty(MizfApplication.currentUser.part_phone)) {
                            tvUserPhone.setText(MizfApplication.currentUser.part_phone);
                        }
                        if (!TextUtils.isEmpty(userInfos.get(0).path_img)) {
                            // The avatar path from the reply is appended to the fixed site root;
                            // if loading fails, the default head icon is shown instead.
                            Glide.with(this)
                                    .load("https://www.payapp.example/" + userInfos.get(0).path_img)
                                    .asBitmap()
                                    .error(R.mipmap.icon_head)
                                    .into(ivHead);
                        }
                    }
                    break;
                case CmbcAccount:
                    // State 1 with at least one account opens the account screen, passing the
                    // first entry's cmbc_account as the "account" extra. State 1 with an empty or
                    // null list opens nothing, and any other state opens UpdateEleAccountActivity.
                    if (baseResponse.state == 1){
                        List<ElectronicAccount> accounts = baseResponse.toGsonList(new TypeToken<List<ElectronicAccount>>() {
                        }.getType());
                        if (accounts != null && accounts.size() != 0) {
                            startActivity(new Intent(this, ElectronicAccountActivity.class)
                                    .putExtra("account", accounts.get(0).cmbc_account));
                        }
                    }else {
                        startActivity(new Intent(this, UpdateEleAccountActivity.class));
                    }
                    break;
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        // The toolbar's right button, labelled with the setting string in onCreate, opens
        // SettingActivity.
        startActivity(new Intent(this, SettingActivity.class));
    }
}
