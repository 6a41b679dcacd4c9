/*
 * Collects a company's authentication details, made up of seven text fields and five photos, and
 * posts them with the photo files to the server. onCreate inflates the layout, binds the views and
 * reads isCre from the intent. It then builds the photo popup and requests any existing real-name
 * data to prefill the legal-person fields. Tapping a photo slot stores the slot number in IMAGE
 * and shows the popup. The camera result returns to onActivityResult with IMAGE as its request
 * code, is written to a uniquely named file, and that path is kept in the slot's field. submit
 * checks the fields and paths before sending, and onResponse handles both the prefill reply and
 * the submit reply.
 */
package com.zenvetor.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.RealNameInfo;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.CommonUtil;
import com.zenvetor.util.FileUtil;
import com.zenvetor.util.ImageUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own OnResponseListener for requestTool callbacks and as the click listener for the
 * popup's buttons. Views in the main layout get their clicks through the bound handlers instead.
 */
public class Credentials extends BaseActivity implements OnResponseListener,View.OnClickListener {


    /**
     * Request code passed to requestPermissions. It lies outside the slot numbers 1 to 5 that
     * serve as camera request codes.
     */
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1001;
    @Bind(R.id.ic_agreement_holdID)
    ImageView mIcAgreementHoldID;

    @Bind(R.id.iv_agreement_holdID)
    ImageView mIvAgreementHoldID;
    @Bind(R.id.iv_agreement_holdDelete)
    ImageView mIvAgreementHoldDelete;

    @Bind(R.id.linear_agreement_ID)
    LinearLayout mLinearAgreementID;
    @Bind(R.id.text_rsp_name)
    TextView textRspName;
    @Bind(R.id.imgName)
    ImageView imgName;
    @Bind(R.id.edit_rsp_name)
    EditText editRspName;
    @Bind(R.id.frame_rps)
    FrameLayout frameRps;
    @Bind(R.id.text_id_code)
    TextView textIdCode;
    @Bind(R.id.imgIdCode)
    ImageView imgIdCode;
    @Bind(R.id.edit_id_code)
    EditText editIdCode;
    @Bind(R.id.frame_id_code)
    FrameLayout frameIdCode;
    @Bind(R.id.text_id_legal)
    TextView textIdLegal;
    @Bind(R.id.edit_id_legal)
    EditText editIdLegal;
    @Bind(R.id.imgIdCode2)
    ImageView imgIdCode2;
    @Bind(R.id.frame_id_legal)
    FrameLayout frameIdLegal;
    @Bind(R.id.text_id_phone)
    TextView textIdPhone;
    @Bind(R.id.edit_id_phone)
    EditText editIdPhone;
    @Bind(R.id.imgIdCode3)
    ImageView imgIdCode3;
    @Bind(R.id.frame_id_phone)
    FrameLayout frameIdPhone;
    @Bind(R.id.text_legal_id_card)
    TextView textLegalIdCard;
    @Bind(R.id.edit_legal_id_card)
    EditText editLegalIdCard;
    @Bind(R.id.imgIdCode4)
    ImageView imgIdCode4;
    @Bind(R.id.frame_legal_id_card)
    FrameLayout frameLegalIdCard;
    @Bind(R.id.text_number)
    TextView textNumber;
    @Bind(R.id.edit_number)
    EditText editNumber;
    @Bind(R.id.imgIdNumber)
    ImageView imgIdNumber;
    @Bind(R.id.frame_number)
    FrameLayout frameNumber;
    @Bind(R.id.text_holdID)
    TextView textHoldID;
    @Bind(R.id.ic_holdID)
    ImageView icHoldID;
    @Bind(R.id.iv_holdID)
    ImageView ivHoldID;
    @Bind(R.id.iv_holdDelete)
    ImageView ivHoldDelete;
    @Bind(R.id.linearHoldID)
    LinearLayout linearHoldID;
    @Bind(R.id.registerSubmit)
    RelativeLayout registerSubmit;
    @Bind(R.id.edit_id_code2)
    EditText editIdCode2;
    @Bind(R.id.text_id_code2)
    TextView textIdCode2;
    @Bind(R.id.ic_office)
    ImageView icOffice;
    @Bind(R.id.iv_office)
    ImageView ivOffice;
    @Bind(R.id.iv_officeDelete)
    ImageView ivOfficeDelete;
    private LRequestTool requestTool = new LRequestTool(this);
    private AppBarFragment appBarFragment;
    @Bind(R.id.submit_bank_card)
    Button submitBankCard;
    /**
     * 1 marks the registration flow. Any other value, including the default 0 when the extra is
     * missing, means the screen was opened on its own.
     */
    private int isCre;
    private PopupWindow pop = null;
    private int bank_type = 1;
    private LinearLayout ll_popup;
    private View parentView;
    private Context context;
    private ProgressDialog dialog;
    private List<String> strings = new ArrayList<>();
    /**
     * The slot number set by the five click handlers: agreement 1, holding ID 2, picture 3, office
     * 4, cashier 5. takePhoto reuses it as the camera request code, so onActivityResult can tell
     * which slot to fill.
     */
    private int IMAGE = 1;
    /**
     * REALNAME and AddAuThen are requestTool codes that come back in response.requestCode.
     * AddAuThen also equals the agreement slot number, but the two uses never meet because
     * requestTool codes and activity request codes arrive through separate callbacks.
     */
    private static final int REALNAME = 2;
    private static final int AddAuThen = 1;
    /**
     * Holds the output path of the most recent photo until onActivityResult copies it into the
     * matching slot field.
     */
    private String targetPath;
    /**
     * Fixed camera output file used below Android N. Each capture overwrites it, and it is deleted
     * after being processed.
     */
    private String defaultPhotoAddress = null;
    private String photoFolderAddress = null;

    private List<RealNameInfo> mRealNameInfo;
    @Bind(R.id.text_picture_ID)
    TextView mTextPictureID;
    @Bind(R.id.ic_picture_holdID)
    ImageView mIcPictureHoldID;
    @Bind(R.id.iv_picture_holdID)
    ImageView mIvPictureHoldID;
    @Bind(R.id.iv_picture_holdDelete)
    ImageView mIvPictureHoldDelete;
    @Bind(R.id.linear_picture_ID)
    LinearLayout mLinearPictureID;
    @Bind(R.id.text_cashier_ID)
    TextView mTextCashierID;
    @Bind(R.id.ic_cashier_holdID)
    ImageView mIcCashierHoldID;
    @Bind(R.id.iv_cashier_holdID)
    ImageView mIvCashierHoldID;
    @Bind(R.id.iv_cashier_holdDelete)
    ImageView mIvCashierHoldDelete;
    @Bind(R.id.linear_cashier_ID)
    LinearLayout mLinearCashierID;
    @Bind(R.id.text_agreement_ID)
    TextView mTextAgreementID;
    private String token;

    /**
     * Content URI of the pending capture on Android N and above. takePhoto sets it and
     * onActivityResult reads it, so it must survive between the two calls.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so parentView can serve as the anchor for
        // pop.showAtLocation.
        parentView = getLayoutInflater().inflate(R.layout.cts_verify, null);
        setContentView(parentView);
        // Binding must follow setContentView, because the generated binder looks up views in the
        // content that has already been set.
        ButterKnife.bind(this);
        context = this;
        // Read before initView and initData, since initData branches on it.
        isCre = getIntent().getIntExtra("isCre",0);
        initView();
        initData();
    }

    private void initData() {
        // In the registration flow the app bar's left action is hidden, matching the blocked back
        // key in onBackPressed, and the button reads as a next step instead of a submit.
        if(isCre==1){
            appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
            appBarFragment.setHideLeft();
            submitBankCard.setText(R.string.next_step);
        }else {
            submitBankCard.setText(R.string.submit);
        }
        // Whether this dialog is showing is the signal submit uses to tell whether a request was
        // actually sent.
        dialog = ProgressDialogCreator.create(this, true, context.getString(R.string.dialog_upload_promp));
        defaultPhotoAddress = CommonUtil.getSDPath() + File.separator + "default.jpg";
        // A folderName extra overrides the default folder where finished photos are written.
        if (getIntent().getStringExtra("folderName") == null) photoFolderAddress = CommonUtil.getSDPath() + File.separator + "TestPhotoFolder";
        else photoFolderAddress = getIntent().getStringExtra("folderName");
        getRealNameData();
    }

    private void getRealNameData() {
        // The prefill request is made only when a user is logged in; otherwise the legal-person
        // fields start empty. The reply arrives in onResponse under REALNAME.
        if(MizfApplication.currentUser != null) requestTool.doPost("https://www.service-host.example/payapi.php/Home/ApiVone/getRealName", new DefaultParams().put("token", MizfApplication.currentUser.token), REALNAME);
    }

    private void initView() {
        // The popup is built once and reused by all five slots. Setting a background drawable lets
        // the focusable, outside-touchable popup be dismissed by outside touches on older platform
        // versions.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = view.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = view.findViewById(R.id.parent);
        LinearLayout linearPop = view.findViewById(R.id.popLinear);
        linearPop.setVisibility(View.GONE);
        Button btCamera = view.findViewById(R.id.item_popupwindows_camera);
        Button btPhoto = view.findViewById(R.id.item_popupwindows_Photo);
        Button btCancel = view.findViewById(R.id.item_popupwindows_cancel);
        // parent is the popup's root layout, so a tap anywhere outside the buttons reaches onClick
        // and dismisses it.
        parent.setOnClickListener(this);
        btCamera.setOnClickListener(this);
        btPhoto.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }


    /**
     * Each slot handler only records its slot number and opens the popup. For example, tapping an
     * office view sets IMAGE to 4, so the next capture returns with request code 4 and fills
     * officePhotoPath.
     */
    @OnClick({R.id.ic_agreement_holdID,R.id.iv_agreement_holdID,R.id.iv_agreement_holdDelete})
    public void setAgreement(){
        IMAGE = 1;
        ll_popup.startAnimation(AnimationUtils.loadAnimation(Credentials.this, R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    @OnClick({R.id.ic_holdID, R.id.iv_holdID, R.id.iv_holdDelete})
    public void holdId() {
        IMAGE = 2;
        ll_popup.startAnimation(AnimationUtils.loadAnimation(Credentials.this, R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.ic_picture_holdID, R.id.iv_picture_holdID, R.id.iv_picture_holdDelete})
    public void setPictureholdId() {
        IMAGE = 3;
        ll_popup.startAnimation(AnimationUtils.loadAnimation(Credentials.this, R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.ic_office, R.id.iv_office, R.id.iv_officeDelete})
    public void setIvOffice() {
        IMAGE = 4;
        ll_popup.startAnimation(AnimationUtils.loadAnimation(Credentials.this, R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
    @OnClick({R.id.ic_cashier_holdID, R.id.iv_cashier_holdID, R.id.iv_cashier_holdDelete})
    public void setCashierholdId() {
        IMAGE = 5;
        ll_popup.startAnimation(AnimationUtils.loadAnimation(Credentials.this, R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    public void openAlbum(int i) {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore
                .Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent:
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.item_popupwindows_camera:
                // takePhoto runs before the popup closes and reads the IMAGE value set when the
                // popup was opened.
                takePhoto();
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.item_popupwindows_cancel:
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        //拍照权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // If either permission is missing, this call only requests it and no camera is
            // started. The user has to pick the camera again after granting.
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
        } else {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The millisecond timestamp gives each capture its own temp file name.
                File temp = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis
                        () + ".jpg");
                if (!temp.getParentFile().exists()) {
                    temp.getParentFile().mkdirs();
                }
                imageUri = FileProvider.getUriForFile(context, "com.jph.takephoto.fileprovider", temp);
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                // Below N every capture goes to the same default.jpg, replacing the previous one.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(defaultPhotoAddress)));
            }
            // Using IMAGE as the request code is what ties the returned photo to its slot.
            startActivityForResult(takePhotoIntent, IMAGE);
        }
    }

    @OnClick(R.id.submit_bank_card)
    public void submit() {
        // The button is disabled first to block double submits. If getData only showed a
        // validation toast, the dialog is hidden and the button is re-enabled at once. If a
        // request was posted, it stays disabled until onResponse.
        submitBankCard.setEnabled(false);
        getData();
        // No request was sent, so the button is usable again
        if (!dialog.isShowing()) submitBankCard.setEnabled(true);
    }

    private String agreementPhotoPath;
    private String holdIdPhotoPath;
    private String officePhotoPath;
    private String cashierPhotoPath;
    private String picturePhotoPath;

    /**
     * 获取数据
     */
    private void getData() {
        // All seven fields are read, but the chain below checks only six for emptiness; editNumber
        // may be sent empty as business_number.
        String editTextRspName = editRspName.getText().toString();
        String editTextIdCode = editIdCode.getText().toString();
        String editTextIdCode2 = editIdCode2.getText().toString();
        String editTextIdLegal = editIdLegal.getText().toString();
        String editTextIdPhone = editIdPhone.getText().toString();
        String editTextLegalIdCard = editLegalIdCard.getText().toString();
        String editTextNumber = editNumber.getText().toString();
        // 判断字符不能为空
        if (editTextRspName.length() == 0) ToastUtil.show(context.getString(R.string.toast_userName));
        else if (editTextIdCode.length() == 0) ToastUtil.show(context.getString(R.string.toast_userFullName));
        else if (editTextIdCode2.length() == 0) ToastUtil.show(context.getString(R.string.toast_merchant_address));
        else if (editTextIdLegal.length() == 0) ToastUtil.show(context.getString(R.string.toast_legal_name));
        else if (editTextIdPhone.length() == 0) ToastUtil.show(context.getString(R.string.toast_legal_phone));
        else if (editTextLegalIdCard.length() == 0) ToastUtil.show(context.getString(R.string.toast_idcard_phone));
        else if(agreementPhotoPath == null || holdIdPhotoPath == null || picturePhotoPath == null || officePhotoPath == null || cashierPhotoPath == null){
            // Reached once all six checked text fields are non-empty. One toast covers all five
            // photos, and only the first failing check in the chain is reported on each tap.
            ToastUtil.show(context.getString(R.string.toast_must_all_picture));
        }else {
            // The registration flow takes the token from saved preferences, defaulting to "" if
            // none is stored. Otherwise it uses currentUser, which this branch dereferences
            // without a null check.
            if (isCre==1){
                token = Lutil.preferences.getString("token", "");
            }else {
                token = MizfApplication.currentUser.token;
            }
            // The dialog is shown before posting; submit reads this state to keep the button
            // disabled.
            dialog.show();
            // type is always 2. legal_posterN carries slot N+1: agreement to legal_poster0,
            // holding ID to 1, picture to 2, office to 3, cashier to 4. The reply comes back with
            // request code AddAuThen.
            requestTool.doPost("https://www.service-host.example/payapi.php/Home/ApiVone/autoAddAuthen", new DefaultParams().put("token", token).put("type", 2).put("short_name", editTextRspName).put("name", editTextIdCode).put("detailed_address", editTextIdCode2).put("legal", editTextIdLegal).put("corporate_phone", editTextIdPhone).put("legal_id_card", editTextLegalIdCard).put("business_number", editTextNumber).put("legal_poster0", new File(agreementPhotoPath)).put("legal_poster1", new File(holdIdPhotoPath)).put("legal_poster2", new File(picturePhotoPath)).put("legal_poster3", new File(officePhotoPath)).put("legal_poster4", new File(cashierPhotoPath)), AddAuThen);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a resultCode other than RESULT_OK and changes nothing, so
        // that slot keeps its previous photo.
        if (resultCode == RESULT_OK) {
            File folderAddr = new File(photoFolderAddress);
            // Creates the target folder on demand, so a folderName that does not exist yet still
            // works.
            if (!folderAddr.exists() || !folderAddr.isDirectory()) {
                folderAddr.mkdirs();
            }
            // A UUID file name keeps each slot's photo in its own file, so a new capture never
            // overwrites another slot's upload.
            targetPath = photoFolderAddress + File.separator + CommonUtil.getUUID32() + ".jpg";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below N the shared default.jpg is handed to CommonUtil.dealImage and then
                // deleted.
                CommonUtil.dealImage(defaultPhotoAddress, targetPath);
                new File(defaultPhotoAddress).delete();
            } else {
                try {
                    // On N and above the capture is read back through the content URI and decoded.
                    // FileUtil.saveImage writes it to an intermediate file, that file's path goes
                    // to dealImage, and the intermediate file is then deleted.
                    InputStream in = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    File file = FileUtil.saveImage(bitmap);
                    String savedPath = file.getAbsolutePath();
                    CommonUtil.dealImage(savedPath, targetPath);
                    file.delete();
                    // The camera's own capture is not kept either.
                    getContentResolver().delete(imageUri, null, null);
                } catch (Exception e) {
                    // Errors while decoding or saving are printed, and the slot stays as it was.
                    e.printStackTrace();
                    return;
                }
            }
            // The request code is the slot number set before the capture. For a code outside 1 to
            // 5, the file work above still runs but no slot is updated.
            switch (requestCode) {
                case AddAuThen:
                    // Each case hides the slot's placeholder and shows the preview and delete
                    // views. It then stores the new path and loads the file into the preview with
                    // Glide. A retake replaces the stored path, while the earlier file stays in
                    // the folder.
                    mIcAgreementHoldID.setVisibility(View.GONE);
                    mIvAgreementHoldID.setVisibility(View.VISIBLE);
                    mIvAgreementHoldDelete.setVisibility(View.VISIBLE);
                    agreementPhotoPath = targetPath;
                    Glide.with(context).load(new File(agreementPhotoPath)).into(mIvAgreementHoldID);
                    break;
                case 2:
                    icHoldID.setVisibility(View.GONE);
                    ivHoldID.setVisibility(View.VISIBLE);
                    ivHoldDelete.setVisibility(View.VISIBLE);
                    holdIdPhotoPath = targetPath;
                    Glide.with(context).load(new File(holdIdPhotoPath)).into(ivHoldID);
                    break;
                case 3:
                    mIcPictureHoldID.setVisibility(View.GONE);
                    mIvPictureHoldID.setVisibility(View.VISIBLE);
                    mIvPictureHoldDelete.setVisibility(View.VISIBLE);
                    picturePhotoPath = targetPath;
                    Glide.with(context).load(new File(picturePhotoPath)).into(mIvPictureHoldID);
                    break;
                case 4:
                    icOffice.setVisibility(View.GONE);
                    ivOffice.setVisibility(View.VISIBLE);
                    ivOfficeDelete.setVisibility(View.VISIBLE);
                    officePhotoPath = targetPath;
                    Glide.with(context).load(new File(officePhotoPath)).into(ivOffice);
                    break;
                case 5:
                    mIcCashierHoldID.setVisibility(View.GONE);
                    mIvCashierHoldID.setVisibility(View.VISIBLE);
                    mIvCashierHoldDelete.setVisibility(View.VISIBLE);
                    cashierPhotoPath = targetPath;
                    Glide.with(context).load(new File(cashierPhotoPath)).into(mIvCashierHoldID);
                    break;
            }
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Any response ends the in-flight request, so the button and progress dialog are reset
        // before the result is checked.
        submitBankCard.setEnabled(true);
        if (dialog.isShowing()) dialog.dismiss();
        // A non-200 status is reported through ToastUtil.serverErr for either request type, and
        // the body is not parsed.
        if (response.responseCode != 200) {
            submitBankCard.setEnabled(true);
            ToastUtil.serverErr(response);
            return;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(response.body);
        switch (response.requestCode){
            case AddAuThen:
                // Any state other than 1 shows the server's message and leaves the screen open, so
                // the user can correct the data and resubmit.
                if (baseResponse.state != 1) {
                    ToastUtil.show(baseResponse.msg);
                    return;
                }
                if (isCre==1) {
                    // The registration flow continues to bank card authentication with isBank set
                    // to 1. Both flows then close this screen.
                    startActivity(new Intent(Credentials.this, BankCardAuthenticationActivity.class).putExtra("isBank",1));
                }
                finish();
                break;
            case REALNAME:
                if (baseResponse.state != 1) {
                    ToastUtil.show(baseResponse.msg);
                    return;
                }
                // Only the first record is used, and only its non-empty values overwrite the
                // fields. For example, a record with an empty actual_name and a set phone fills
                // editIdPhone alone.
                mRealNameInfo = baseResponse.toGsonList(new TypeToken<List<RealNameInfo>>() {
                }.getType());
                if(mRealNameInfo == null || mRealNameInfo.size() == 0) break;
                if (!TextUtils.isEmpty(mRealNameInfo.get(0).actual_name))
                    editIdLegal.setText(mRealNameInfo.get(0).actual_name);
                if (!TextUtils.isEmpty(mRealNameInfo.get(0).phone))
                    editIdPhone.setText(mRealNameInfo.get(0).phone);
                if (!TextUtils.isEmpty(mRealNameInfo.get(0).id_card))
                    editLegalIdCard.setText(mRealNameInfo.get(0).id_card);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        if (ImageUtil.parent!=null){
            // Deletes whatever ImageUtil.parent refers to, if it is set.
            ImageUtil.deleteFile(ImageUtil.parent);
        }
        if (dialog != null &&dialog.isShowing()) {
            // Cancels a dialog still showing at destroy, so it is not left attached to a window
            // that is going away.
            dialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while authentication is part of the registration flow
        if (isCre != 1) {
            // Back navigation works only outside the registration flow; with isCre equal to 1 the
            // key press is swallowed.
            super.onBackPressed();
        }
    }


}
