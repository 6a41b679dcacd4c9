/*
 * Shows the current user's account details. onCreate binds the views, creates a progress dialog
 * and posts a request with type 2. onResponse dismisses the dialog, checks the HTTP code and the
 * server state, parses a list of AccountDetails and copies the first record's non-null values into
 * the text views. The parsed list stays in detailses, which scope reads to open
 * BusinessScopeActivity with the full scope text.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.AccountDetails;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsActivity extends BaseActivity implements OnResponseListener {

    /**
     * Request code passed to doPost and matched in onResponse. The same name is the imported model
     * type: Java reads it as this constant in the case label and as the class in the generic
     * argument.
     */
    private final static int AccountDetails = 1;
    @Bind(R.id.tvBusinessName)
    TextView tvBusinessName;
    @Bind(R.id.tvBusinessScope)
    TextView tvBusinessScope;
    @Bind(R.id.tvOperatingArea)
    TextView tvOperatingArea;
    @Bind(R.id.tvCommodity_Class)
    TextView tvCommodityClass;
    @Bind(R.id.tvLicenseNumber)
    TextView tvLicenseNumber;
    @Bind(R.id.tvLicenseExpires)
    TextView tvLicenseExpires;
    @Bind(R.id.tvCertificate)
    TextView tvCertificate;
    @Bind(R.id.tvAccountLicense)
    TextView tvAccountLicense;
    @Bind(R.id.tvCorporateName)
    TextView tvCorporateName;
    @Bind(R.id.tvCorporatePhone)
    TextView tvCorporatePhone;
    @Bind(R.id.tvCorporateId)
    TextView tvCorporateId;
    @Bind(R.id.tvCorporateIdExpires)
    TextView tvCorporateIdExpires;
    @Bind(R.id.tvBusinessAddress)
    TextView tvBusinessAddress;
    @Bind(R.id.tvDetailedAddress)
    TextView tvDetailedAddress;
    @Bind(R.id.tvPostCode)
    TextView tvPostCode;
    @Bind(R.id.tv_eng)
    TextView tvEng;


    private ProgressDialog dialog;
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Starts empty rather than null, so scope can call isEmpty before any reply arrives;
     * onResponse replaces it with the parsed list.
     */
    private List<AccountDetails> detailses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_details_activity);
        // Must follow setContentView, since each required view is looked up in the layout, and
        // must precede the request so the fields are set when the reply is handled.
        ButterKnife.bind(this);
        // Created before accountDetails runs, because that method shows it.
        dialog = ProgressDialogCreator.create(this, false);
        accountDetails();
    }

    private void accountDetails() {
        dialog.show();
        // AccountInfoActivity posts to the same endpoint with type 1; here type is 2, and the
        // request code tags the reply for onResponse.
        requestTool.doPost("https://backend.example/payapi.php/Home/Api/account_details", new DefaultParams()
                .put("token", MizfApplication.currentUser.token).put("type", 2), AccountDetails);
    }


    @Override
    public void onResponse(LResponse response) {
        // Dismissed before any check, so the dialog closes on every outcome, errors included.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Any status other than 200 is reported through serverErr, and the body is not parsed.
        if (response.responseCode != 200) {

            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        // A state other than 1 shows the server's message and leaves the views as they were.
        if (baseResponse.state != 1) {
            ToastUtil.show(baseResponse.msg);
            return;
        }
        switch (response.requestCode) {
            case AccountDetails:
                detailses = baseResponse.toGsonList(new TypeToken<List<AccountDetails>>() {
                }.getType());
                // An empty list leaves every view at its layout text; only the first record is
                // ever shown.
                if (detailses.size() != 0) {
                    if (detailses.get(0).name != null)
                        tvBusinessName.setText(detailses.get(0).name);
                    if (detailses.get(0).business_scope != null) {
                        // tvEng is shown only when the scope exceeds 16 characters. A 20-character
                        // scope makes it VISIBLE; a 16-character or null scope leaves it
                        // INVISIBLE, which still keeps its space in the layout.
                        if (detailses.get(0).business_scope.length() > 16) {
                            tvEng.setVisibility(View.VISIBLE);
                        } else {
                            tvEng.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvEng.setVisibility(View.INVISIBLE);

                    }
                    if (detailses.get(0).business_scope != null)
                        tvBusinessScope.setText(detailses.get(0).business_scope);

                    // Only a positive area is formatted into the operating_area2 string resource;
                    // 0 or a negative value leaves the existing text.
                    if (detailses.get(0).operating_area > 0) {
                        tvOperatingArea.setText(getString(R.string.operating_area2,detailses.get(0).operating_area));
                    }

                    // Each remaining value is copied only when non-null, so a value missing from
                    // the reply keeps what the view already showed.
                    if (detailses.get(0).merchant_class != null)
                        tvCommodityClass.setText(detailses.get(0).merchant_class);

                    if (detailses.get(0).business_number != null)
                        tvLicenseNumber.setText(detailses.get(0).business_number);

                    if (detailses.get(0).business_end_time != null)
                        tvLicenseExpires.setText(detailses.get(0).business_end_time);

                    if (detailses.get(0).tax_registration_number != null)
                        tvCertificate.setText(detailses.get(0).tax_registration_number);

                    if (detailses.get(0).account_opening_num != null)
                        tvAccountLicense.setText(detailses.get(0).account_opening_num);

                    if (detailses.get(0).corporate_name != null)
                        tvCorporateName.setText(detailses.get(0).corporate_name);

                    if (detailses.get(0).corporate_phone != null)
                        tvCorporatePhone.setText(detailses.get(0).corporate_phone);

                    if (detailses.get(0).corporate_id_card != null)
                        tvCorporateId.setText(detailses.get(0).corporate_id_card);

                    if (detailses.get(0).corporate_id_card_end_time != null)
                        tvCorporateIdExpires.setText(detailses.get(0).corporate_id_card_end_time);

                    if (detailses.get(0).business_area != null)
                        tvBusinessAddress.setText(detailses.get(0).business_area);

                    if (detailses.get(0).detailed_address != null)
                        tvDetailedAddress.setText(detailses.get(0).detailed_address);

                    if (detailses.get(0).zip != null)
                        tvPostCode.setText(detailses.get(0).zip);

                }


                break;
        }
    }

    /**
     * Wired by the binder's click listener on tvBusinessScope. It hands the scope text to
     * BusinessScopeActivity under the "scope" extra, and that text may be null.
     */
    @OnClick(R.id.tvBusinessScope)
    public void scope() {
        // Nothing to show until the details have been loaded
        if (detailses.isEmpty()) {
            return;
        }
        startActivity(new Intent(this, BusinessScopeActivity.class)
                .putExtra("scope", detailses.get(0).business_scope));
    }


}
