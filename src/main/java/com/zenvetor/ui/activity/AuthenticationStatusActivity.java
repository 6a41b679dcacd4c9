/*
 * Shows where an authentication step stands and lists the other checks still under review, letting
 * the user open one of them. onCreate reads two intent extras: status, which switches the header
 * to its success look when it is 1, and current, which marks the check to leave out of the list.
 * Every onResume posts the user's token with request code 1. onResponse parses a list of
 * CertificationStatus entries and fills up to two examine rows with the labels of the other two
 * checks. Tapping a row maps its label text back to the screen for that check, and the toolbar's
 * right button closes this screen.
 */
package com.zenvetor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.CertificationStatus;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

/**
 * Serves as its own toolbar listener and response listener, so both the right-button callback and
 * network replies arrive on this instance.
 */
public class AuthenticationStatusActivity extends BaseActivity implements AppBarFragment.RightButtonListener, OnResponseListener {
    private static final int ErtifiedStatus = 1;
    /**
     * The views below are assigned by the generated ViewBinder during ButterKnife.bind and set
     * back to null by its unbind.
     */
    @Bind(R.id.linera)
    FrameLayout linera;
    @Bind(R.id.tv_examineName)
    TextView tvExamineName;
    @Bind(R.id.examineFl1)
    FrameLayout examineFl1;
    @Bind(R.id.tv_examineName2)
    TextView tvExamineName2;
    @Bind(R.id.examineFl2)
    FrameLayout examineFl2;
    /**
     * Container for both examine rows; onResponse hides it entirely when neither of the other two
     * checks is pending.
     */
    @Bind(R.id.examineLinear)
    LinearLayout examineLinear;
    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;
    @Bind(R.id.tv_auto_promp)
    TextView mTvAutoPromp;
    @Bind(R.id.view_step_line)
    View mViewStepLine;
    @Bind(R.id.tv_step_success)
    TextView mTvStepSuccess;
    private LRequestTool requestTool;
    private AppBarFragment appBarFragment;
    /**
     * Holds this activity itself; the click handlers use it only to resolve string resources for
     * label matching.
     */
    private Context context;
    /**
     * Value of the status extra, -1 when the extra is missing; only the value 1 changes the
     * header.
     */
    private int status;
    /**
     * Value of the current extra, -1 when missing. In onResponse, 1, 2 and 3 leave out list entry
     * 0, 1 or 2 respectively, and any other value leaves the rows as they are.
     */
    private int current;

    /**
     * The tool is created with this activity, which implements OnResponseListener, before any
     * lifecycle method runs, so onResume can post straight away.
     */
    public AuthenticationStatusActivity() {
        this.requestTool = new LRequestTool(this);
    }

    @Override
    @RequiresApi(api = 16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bind, since each bound view is looked up as required.
        this.setContentView(R.layout.to_examine_activity);
        ButterKnife.bind(this);
        this.context = this;
        // The app bar is a fragment placed in this layout, so it can be found as soon as
        // setContentView returns.
        this.appBarFragment = (AppBarFragment) this.getSupportFragmentManager().findFragmentById(R.id.toolbar);
        // Routes the right button to onRightButtonClick and hides the left one, so the right
        // button is the toolbar's only way to close the screen.
        this.appBarFragment.setRightButton(0, R.string.determine, this);
        this.appBarFragment.setHideLeft();
        // Both extras fall back to -1 when the caller did not supply them.
        status = getIntent().getIntExtra("status", -1);
        current = getIntent().getIntExtra("current", -1);
        // Any other status, including the -1 default, keeps the layout's own prompt text, image
        // and step colours.
        if (status == 1) {//认证完成
            mTvAutoPromp.setText(R.string.audit_success);
            mIvPhoto.setImageResource(R.mipmap.icon_wait_for_authenticaton_head);
            mViewStepLine.setBackgroundResource(R.color.step_line_ok);
            mTvStepSuccess.setTextColor(getResources().getColor(R.color.step_line_ok));
            mTvStepSuccess.setBackgroundResource(R.drawable.shape_step_select);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after create, so coming back from one of the check
        // screens reloads the rows. The last argument 1 is the request code that onResponse
        // switches on.
        this.requestTool.doPost("https://www.paygate.example/payapi.php/Home/Api/authen_status",
                new DefaultParams().put("token", MizfApplication.currentUser.token), 1);
    }

    @Override
    public void onRightButtonClick() {
        this.finish();
    }

    @Override
    public void onResponse(LResponse response) {
        final List result;
        // A non-200 HTTP reply goes to the shared server-error toast, and nothing on screen
        // changes.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            // A 200 reply can still carry a logical failure; when info_status is anything but 1,
            // the server's msg is shown instead.
            final BaseResponse r = BaseResponse.fromJson(response.body);
            if (r.info_status != 1) {
                ToastUtil.show(r.msg);
            } else {
                // Only request code 1 is handled, and any other code falls to default and does
                // nothing.
                switch (response.requestCode) {
                    case 1:
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // can build CertificationStatus objects. The branches below read indices 0
                        // to 2 by position, so the list needs at least three entries or get throws
                        // IndexOutOfBoundsException. Index 0 is labelled name, 1 corporate and 2
                        // bank card.
                        result = r.toGsonList(new TypeToken<List<CertificationStatus>>() {
                        }.getType());
                        // Each "current" value skips its own entry and checks the other two. Only
                        // statuses 2 and 3 put a row on screen, and two such entries get both rows,
                        // whichever of the two statuses each has. Rows are filled top first, so a
                        // single pending entry always lands in examineFl1.
                        if (current == 1) {
                            // Worked case for current 1: entry 1 with status 3 and entry 2 with
                            // status 2 both count as pending, so both rows show, with corporate on
                            // top and bank card below.
                            if ((((CertificationStatus) result.get(1)).status == 2 || ((CertificationStatus) result.get(1)).status == 3) && (((CertificationStatus) result.get(2)).status == 2 || ((CertificationStatus) result.get(2)).status == 3)) {
                                Log.e("status", "" + ((CertificationStatus) result.get(1)).status);
                                Log.e("status", "" + ((CertificationStatus) result.get(2)).status);
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.VISIBLE);
                                this.tvExamineName.setText(R.string.corporate_authentication);
                                this.tvExamineName2.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(1)).status == 3) && (((CertificationStatus) result.get(2)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.VISIBLE);
                                this.tvExamineName.setText(R.string.corporate_authentication);
                                this.tvExamineName2.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(1)).status != 2) && (((CertificationStatus) result.get(2)).status == 2)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(1)).status != 3) && (((CertificationStatus) result.get(2)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(1)).status == 2) && (((CertificationStatus) result.get(2)).status != 2)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.corporate_authentication);
                            } else if ((((CertificationStatus) result.get(1)).status == 3) && (((CertificationStatus) result.get(2)).status != 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.corporate_authentication);
                            } else if ((((CertificationStatus) result.get(1)).status == 2) && (((CertificationStatus) result.get(1)).status == 3) || (((CertificationStatus) result.get(2)).status == 2) && (((CertificationStatus) result.get(2)).status == 3)) {
                            } else {
                                // Here neither entry has status 2 or 3, so the whole block is
                                // hidden. The two rows keep whatever visibility a previous
                                // response gave them.
                                this.examineLinear.setVisibility(View.GONE);
                            }
                        } else if (current == 2) {
                            if ((((CertificationStatus) result.get(0)).status == 2 || ((CertificationStatus) result.get(0)).status == 3) && (((CertificationStatus) result.get(2)).status == 2 || ((CertificationStatus) result.get(2)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.VISIBLE);
                                this.tvExamineName.setText(R.string.name_authentication);
                                this.tvExamineName2.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 3) && (((CertificationStatus) result.get(2)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.VISIBLE);
                                this.tvExamineName.setText(R.string.name_authentication);
                                this.tvExamineName2.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status != 2) && (((CertificationStatus) result.get(2)).status == 2)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status != 3) && (((CertificationStatus) result.get(2)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.bank_card_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 2) && (((CertificationStatus) result.get(2)).status != 2)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.name_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 3) && (((CertificationStatus) result.get(2)).status != 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.name_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 2) && (((CertificationStatus) result.get(0)).status == 3) || (((CertificationStatus) result.get(2)).status == 2) && (((CertificationStatus) result.get(2)).status == 3)) {
                            } else {
                                // Neither entry 0 nor entry 2 has status 2 or 3, so no row is
                                // offered.
                                this.examineLinear.setVisibility(View.GONE);
                            }
                        } else if (current == 3) {
                            if ((((CertificationStatus) result.get(0)).status == 2 || ((CertificationStatus) result.get(0)).status == 3) && (((CertificationStatus) result.get(1)).status == 2 || ((CertificationStatus) result.get(1)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.VISIBLE);
                                this.tvExamineName.setText(R.string.name_authentication);
                                this.tvExamineName2.setText(R.string.corporate_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 3) && (((CertificationStatus) result.get(1)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.VISIBLE);
                                this.tvExamineName.setText(R.string.name_authentication);
                                this.tvExamineName2.setText(R.string.corporate_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status != 2) && (((CertificationStatus) result.get(1)).status == 2)) {
                                // Entry 1 alone is pending, so corporate takes the top row and the
                                // lower row is removed.
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.corporate_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status != 3) && (((CertificationStatus) result.get(1)).status == 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.corporate_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 2) && (((CertificationStatus) result.get(1)).status != 2)) {
                                // Entry 0 alone is pending, so the top row reads name.
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.name_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 3) && (((CertificationStatus) result.get(1)).status != 3)) {
                                this.examineLinear.setVisibility(View.VISIBLE);
                                this.examineFl1.setVisibility(View.VISIBLE);
                                this.examineFl2.setVisibility(View.GONE);
                                this.tvExamineName.setText(R.string.name_authentication);
                            } else if ((((CertificationStatus) result.get(0)).status == 2) && (((CertificationStatus) result.get(0)).status == 3) || (((CertificationStatus) result.get(1)).status == 2) && (((CertificationStatus) result.get(1)).status == 3)) {
                            } else {
                                // Neither entry 0 nor entry 1 has status 2 or 3, so the block is
                                // hidden.
                                this.examineLinear.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Chooses the target by comparing the top row's displayed text with the three localized
     * labels. This works only because onResponse sets those exact string resources, and text
     * matching none of them starts nothing.
     */
    @OnClick(R.id.examineFl1)
    public void examinFl1() {
        // The name label opens AutoNameAuthentication, bank card opens
        // BankCardAuthenticationActivity and corporate opens Credentials. When the started screen
        // closes, this activity resumes and onResume requests the statuses again.
        if (tvExamineName.getText().toString().equals(context.getString(R.string.name_authentication))) {
            startActivity(new Intent(this, AutoNameAuthentication.class));
        } else if (tvExamineName.getText().toString().equals(context.getString(R.string.bank_card_authentication))) {
            startActivity(new Intent(this, BankCardAuthenticationActivity.class));
        } else if (tvExamineName.getText().toString().equals(context.getString(R.string.corporate_authentication))) {
            startActivity(new Intent(this, Credentials.class));
        }
    }


    /**
     * Applies the same label-to-screen mapping as examinFl1 to the lower row. onResponse sets that
     * row's label only in the branches that show two pending checks.
     */
    @OnClick(R.id.examineFl2)
    public void examinFl2() {
        if (tvExamineName2.getText().toString().equals(context.getString(R.string.name_authentication))) {
            startActivity(new Intent(this, AutoNameAuthentication.class));
        } else if (tvExamineName2.getText().toString().equals(context.getString(R.string.bank_card_authentication))) {
            startActivity(new Intent(this, BankCardAuthenticationActivity.class));
        } else if (tvExamineName2.getText().toString().equals(context.getString(R.string.corporate_authentication))) {
            startActivity(new Intent(this, Credentials.class));
        }
    }
}
