/*
 * Collects a bank card's details (bank, city, branch, holder name, card number, phone and a
 * scanned card photo) and posts them to the server in one request. Bank, city and branch come back
 * from three picker activities through onActivityResult with resultCode 1002. The card number and
 * photo path come from a camera scan, which starts once storage and camera permissions are granted
 * and is routed through MyHandler. submitBankCard checks that every value is present before
 * setAuthen sends it, and onResponse closes the screen when the server returns state 1. The isBank
 * and info intent extras decide the token source, the endpoint, whether back works and the screen
 * shown after success.
 */
package com.zenvetor.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BankCardAuthenticationActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Request code passed to doPost and matched in onResponse; it is the only code used there.
     */
    private static final int AddAuThen = 1;
    private static final int ErtifiedStatus = 2;
    /**
     * getBankNumber and address are both 4, so the result from the bank list, requested with
     * getBankNumber, is handled by the address case in onActivityResult.
     */
    private static final int getBankNumber = 4;
    private static final int address = 4;
    private static final int city = 5;
    private static final int BankAccount = 6;
    /**
     * These values are message codes for MyHandler. They share numbers with AddAuThen and
     * ErtifiedStatus, but they travel through a separate channel.
     */
    private static final int GETPERMISSION_SUCCESS = 1;
    private static final int GETPERMISSION_FAILER = 2;
    @Bind(R.id.imgName)
    ImageView imgName;
    @Bind(R.id.imgIdCode)
    ImageView imgIdCode;

    @Bind(R.id.rps_linear)
    LinearLayout rpsLinear;
    @Bind(R.id.tv_banks)
    TextView tvBanks;
    @Bind(R.id.tv_city)
    TextView tvCity;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.et_number)
    public EditText etNumber;
    @Bind(R.id.tv_reminder)
    TextView tvReminder;
    @Bind(R.id.tv_bankAccount)
    TextView tvBankAccount;
    @Bind(R.id.edit_rsp_name)
    EditText editRspName;
    @Bind(R.id.edit_id_code)
    EditText editIdCode;
    @Bind(R.id.registerSubmit)
    RelativeLayout registerSubmit;
    @Bind(R.id.text_rsp_name)
    TextView textRspName;
    @Bind(R.id.text_id_code)
    TextView textIdCode;
    @Bind(R.id.iv_bank_add)
    ImageView mIvBankAdd;
    @Bind(R.id.iv_bank_card)
    ImageView mIvBankAuth;
    @Bind(R.id.text_id_phone)
    TextView mTextIdPhone;
    @Bind(R.id.edit_id_phone)
    EditText mEditIdPhone;
    @Bind(R.id.imgidPhone)
    ImageView mImgidPhone;
    @Bind(R.id.ll_bank)
    LinearLayout mLlBank;
    private String mBank_path;
    private Glide glideRef;
    /**
     * Read from the "isBank" extra. A value of 1 takes the token from preferences, hides the app
     * bar's left button and ignores the back key.
     */
    private int isBank;
    private String token;
    Activity mActivity;
    /**
     * 100 marks the scan result. onActivityResult checks it before, and apart from, the resultCode
     * 1002 picker results.
     */
    private int SCAN_REQUEST_CODE = 100;
    private String scan_type;
    @OnClick(R.id.ll_bank)
    public void bankadd(){
        requestAllPermission();
    }
    /**
     * The grant library calls onGranted only when all three permissions are held, and onDenied
     * with a refused one. Both post a message instead of acting directly, so the scan or toast
     * runs from MyHandler on its looper.
     */
    private void requestAllPermission() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                myHandler.sendEmptyMessage(GETPERMISSION_SUCCESS);
            }

            @Override
            public void onDenied(String permission) {
                myHandler.sendEmptyMessage(GETPERMISSION_FAILER);
            }
        });
    }

    /**
     * Created while the activity is being constructed, so it uses the looper of the thread
     * building the activity.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * On success it starts the scanner with SCAN_REQUEST_CODE, whose result onActivityResult
     * reads. On denial it shows a toast through context, which onCreate sets.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETPERMISSION_SUCCESS:
                    scan_type = "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_BANK_CARD";
                    ScanCameraActivity.startBankCardActivity(mActivity, SCAN_REQUEST_CODE);
                    break;
                case GETPERMISSION_FAILER:
                    Toast.makeText(mActivity, context.getString(R.string.permission_camera_promp), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    private int IMAGE = 1;
    private static final int UPDATE_TEXT2 = 2; //枚举数用于标记
    private static final int UPDATE_TEXT3 = 3;
    private static final int UPDATE_TEXT = 1; //枚举数用于标记

    private View parentView;  //布局的View
    private AppBarFragment appBarFragment;     // 公共标题
    private ProgressDialog dialog;
    /**
     * Built with this activity, which implements OnResponseListener, so replies arrive in
     * onResponse tagged with the request code.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private Context context;
    private String addressBanks;
    private String addressCity;
    /**
     * Code, cnapsCode and cnapsName come from picker results. listBanks and linearCity clear the
     * branch pair, because a branch belongs to one bank and one city.
     */
    public String Code;
    public String cnapsCode;
    public String cnapsName;
    /**
     * City is the value the city picker returns under "city", and it is passed to the branch
     * picker together with Code.
     */
    private String City;
    private boolean isConfirm;
    private int info;
    /**
     * 1 when the individual-account radio button is checked and 2 for any other, as set in
     * onCheckedChanged and sent as bank_type.
     */
    private int bank_type = 1;

    private List<String> strings = new ArrayList<>();

    /**
     * ButterKnife.bind must run before initData, because initData uses radioGroup and etNumber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_bank_card, null);
        setContentView(parentView);
        ButterKnife.bind(this);
        context = this;
        initData();
    }

    /**
     * Both extras default to 0 when absent, which takes the autoAddAuthen endpoint, the
     * currentUser token and normal back handling.
     */
    private void initData() {
        info = getIntent().getIntExtra("info", 0);
        isBank = getIntent().getIntExtra("isBank", 0);
        radioGroup.setOnCheckedChangeListener(this);
        mActivity = this;
        if (isBank == 1) {
            appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
            appBarFragment.setHideLeft();
        }
        // With a current user set, the branch number field is made unfocusable, so it is only
        // filled by the branch picker result.
        if (MizfApplication.currentUser != null) {
            setBackFocus();
        }

    }

    private void setBackFocus() {
        etNumber.clearFocus();
        etNumber.setFocusable(false);
        etNumber.setFocusableInTouchMode(false);
    }

    /**
     * The clear icon is visible only while the name field holds text.
     */
    @OnTextChanged(R.id.edit_rsp_name)
    public void textName() {
        if (editRspName.getText().length() == 0) {
            imgName.setVisibility(View.GONE);
        } else {
            imgName.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgName)
    public void clearName() {
        editRspName.setText("");
    }

    @OnTextChanged(R.id.edit_id_phone)
    public void textPhone() {
        if (mEditIdPhone.getText().length() == 0) {
            mImgidPhone.setVisibility(View.GONE);
        } else {
            mImgidPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgidPhone)
    public void clearPhone() {
        mEditIdPhone.setText("");
    }

    @OnTextChanged(R.id.edit_id_code)
    public void textIdCode() {
        if (editIdCode.getText().length() == 0) {
            imgIdCode.setVisibility(View.GONE);
        } else {
            imgIdCode.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgIdCode)
    public void clearIdCode() {
        editIdCode.setText("");
    }


    /**
     * The checks run in order, and only the first failure shows a toast. For example, with bank
     * and city chosen but no branch, toast_bankBranch2 appears and nothing is sent. info 1 selects
     * addAutoBank and any other value selects autoAddAuthen. A null cnapsCode is sent as an empty
     * string.
     */
    @OnClick(R.id.submit_bank_card)
    public void submitBankCard() {

        if (addressBanks == null) {
            ToastUtil.show(R.string.toast_bank);
        } else if (addressCity == null) {
            ToastUtil.show(R.string.toast_bankCity);
        } else if (cnapsName == null) {
            ToastUtil.show(R.string.toast_bankBranch2);
        } else if (editRspName.getText().toString().length() == 0) {
            ToastUtil.show(getString(R.string.toast_name));
        } else if (editIdCode.getText().toString().length() == 0) {
            ToastUtil.show(getString(R.string.toast_bankCard));
        } else if (mEditIdPhone.getText().toString().length() == 0) {
            ToastUtil.show(getString(R.string.toast_phone_bank));
        } else if (mBank_path == null) {
            ToastUtil.show(getString(R.string.toast_photoIsEmpty));
        } else {
            dialog = ProgressDialogCreator.create(this, true, "上传中...");
            dialog.show();
            if (cnapsCode == null) {
                if (info != 1) {
                    setAuthen("payapi.php/Home/ApiVone/autoAddAuthen", "");
                } else {
                    setAuthen("payapi.php/Home/ApiVone/addAutoBank", "");
                }
            } else {
                if (info != 1) {
                    setAuthen("payapi.php/Home/ApiVone/autoAddAuthen", cnapsCode);
                } else {
                    setAuthen("payapi.php/Home/ApiVone/addAutoBank", cnapsCode);
                }
            }
        }
    }


    /**
     * When isBank is not 1, MizfApplication.currentUser must be set, because its token is read
     * directly. replaceAll(" +", "") removes every space, so "6222 0000 1234" is sent as
     * "622200001234". The cnapsCode parameter hides the field of the same name.
     */
    private void setAuthen(String AddBank, String cnapsCode) {

        if (isBank == 1) {
            token = Lutil.preferences.getString("token", "");
        } else {
            token = MizfApplication.currentUser.token;
        }
        requestTool.doPost("https://server.example/" + AddBank, new DefaultParams().put("token", token)  //token
                .put("type", 3)
                .put("bank", editRspName.getText().toString().replaceAll(" +", "")) //姓名
                .put("cnaps_code", cnapsCode) //联行号
                .put("bank_phone_num", mEditIdPhone.getText().toString().replaceAll(" +", "")) //手机号
                .put("bank_id_card", editIdCode.getText().toString().replaceAll(" +", ""))
                .put("bank_type", bank_type)
                .put("bank_name", tvBanks.getText().toString().replaceAll(" +", "")) //银行名称
                .put("bank_area", tvCity.getText().toString().replaceAll(" +", ""))
                .put("bank_branch", cnapsName) //银行分支
                .put("bank_poster0", new File(mBank_path)), AddAuThen);

    }


    /**
     * Fields are unbound after super.onDestroy, and ImageUtil.parent is deleted only when it has
     * been set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (ImageUtil.parent != null) {
            ImageUtil.deleteFile(ImageUtil.parent);
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Only submitBankCard sends requests, and it creates the dialog first, so dialog is set
        // here.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Any code other than 200 shows a server error and leaves the screen open for another try.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        switch (response.requestCode) {
            case AddAuThen:
                // On state 1, info 1 opens HistoryAccountActivity before finishing; any other info
                // just finishes. Any other state shows the server's msg.
                if (baseResponse.state == 1) {
                    if (info == 1) {
                        startActivity(new Intent(BankCardAuthenticationActivity.this, HistoryAccountActivity.class));
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    ToastUtil.show(baseResponse.msg);
                }
                break;
        }
    }


    @Override
    public void onRightButtonClick() {
        finish();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
        if (isBank != 1) {
            super.onBackPressed();
        }
    }

    /**
     * The branch is cleared as soon as the picker starts, so a branch chosen for the previous bank
     * cannot be submitted with a new one.
     */
    @OnClick(R.id.rps_banks)
    public void listBanks() {
        Intent intent = new Intent(this, ListOfBanksDialogActivity.class);
        intent.putExtra("banks", "");
        startActivityForResult(intent, getBankNumber);
        tvBankAccount.setText(getString(R.string.toast_bankBranch2));
        etNumber.setText("");
        cnapsCode = null;
        cnapsName = null;

    }

    /**
     * Same reset as listBanks, because the branch also depends on the city. The result returns
     * with request code 5, handled by the city case.
     */
    @OnClick(R.id.rps_city)
    public void linearCity() {
        Intent intent = new Intent(this, SelectCitiesDialogActivity.class);
        intent.putExtra("address", "");
        startActivityForResult(intent, city);
        tvBankAccount.setText(getString(R.string.toast_bankBranch2));
        etNumber.setText("");
        cnapsCode = null;
        cnapsName = null;

    }

    /**
     * The bank type is chosen by comparing the checked button's text with the individual-account
     * string, and any other text gives 2.
     */
    @Override

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        RadioButton rb = findViewById(radioButtonId);
        if (rb.getText().toString().equals(context.getString(R.string.submitinfo_individual_account))) {
            bank_type = 1;
        } else {
            bank_type = 2;
        }

    }

    /**
     * Undoes setBackFocus, making the branch number field focusable and giving it focus.
     */
    public void getNumberFocus() {
        etNumber.requestFocus();
        etNumber.setFocusable(true);
        etNumber.setFocusableInTouchMode(true);
    }


    /**
     * Nothing happens until both bank and city are chosen, because the branch list needs the City
     * and Code they return.
     */
    @OnClick(R.id.linear_bankBranch)
    public void backBranch() {
        if (addressCity != null && addressBanks != null) {
            Intent intent = new Intent(this, BankAccountActivity.class);
            intent.putExtra("City", City);
            intent.putExtra("Code", Code);
            startActivityForResult(intent, BankAccount);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is accepted whenever data is present, whatever the resultCode. It fills
        // the card number and keeps the photo path that submitBankCard requires.
        if (requestCode == SCAN_REQUEST_CODE && data != null) {
            String bankResult = data.getStringExtra("bank_number");
            mBank_path = data.getStringExtra("bank_path");
            editIdCode.setText(bankResult);
            Glide.with(BankCardAuthenticationActivity.this).load(new File(mBank_path)).into(mIvBankAuth);
        }
        // Picker results count only with resultCode 1002. For example, the bank list returns 1002
        // with request code 4, and the address case stores the bank name and its Code.
        if (resultCode == 1002 && data != null) {
            switch (requestCode) {
                case address:
                    tvBanks.setText(data.getStringExtra("banks"));
                    addressBanks = data.getStringExtra("banks");
                    Code = data.getStringExtra("Code");
                    break;
                case city:
                    tvCity.setText(data.getStringExtra("address"));
                    addressCity = data.getStringExtra("address");
                    City = data.getStringExtra("city");
                    break;
                case BankAccount:
                    tvBankAccount.setText(data.getStringExtra("cnaps_name"));
                    cnapsName = data.getStringExtra("cnaps_name");
                    etNumber.setText(data.getStringExtra("cnaps_code"));
                    cnapsCode = data.getStringExtra("cnaps_code");
                    break;
            }

        }
    }

}
