/*
 * Runs a real-name verification screen: the user scans the front and back of an ID card and takes
 * a photo holding it, then submits name, ID number and the three images in one multipart POST.
 * Each photo row sets scan_type and asks for storage and camera permission. The result is posted
 * to MyHandler, which launches the scanner or the camera according to scan_type; onActivityResult
 * then stores the file path in mId_path, mBack_path or mHoldPath. The isName extra turns the
 * screen into a step of a flow: back is blocked, the token comes from preferences, and success
 * moves on to Credentials.
 */
package com.zenvetor.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zenvetor.util.CommonUtil;
import com.zenvetor.util.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：实名认证界面
 */
public class AutoNameAuthentication extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener {
    /**
     * Message codes MyHandler switches on, sent from the permission callbacks. They only need to
     * differ from each other, not from request codes such as AddAuThen.
     */
    private static final int GETPERMISSION_SUCCESS = 1;
    private static final int GETPERMISSION_FAILER = 2;
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1001;
    /**
     * Passed to doPost and read back from response.requestCode in onResponse, to tell which call
     * answered.
     */
    private static final int AddAuThen = 1;
    @Bind(R.id.submit_bank_card) Button submitBankCard;
    @Bind(R.id.iv_cardpos) ImageView mIvCardpos;
    @Bind(R.id.iv_cardpos_add) ImageView mIvCardposAdd;
    @Bind(R.id.iv_cardback_auth) ImageView mIvCardbackAuth;
    @Bind(R.id.iv_addauth_add) ImageView mIvAddauthAdd;
    @Bind(R.id.et_card_name) EditText mEtCardName;
    @Bind(R.id.et_card_number) EditText mEtCardNumber;
    @Bind(R.id.registerSubmit) RelativeLayout mRegisterSubmit;
    @Bind(R.id.iv_hold_auth) ImageView mIvHoldAuth;
    @Bind(R.id.iv_hold_add) ImageView mIvHoldAdd;
    @Bind(R.id.ll_cardhold) LinearLayout mllCardHold;
    @Bind(R.id.ll_cardback) LinearLayout mllCardBack;
    @Bind(R.id.ll_cardpos) LinearLayout mllCardPos;
    @Bind(R.id.ll_card) LinearLayout mLlCard;
    /**
     * Each path is set only in onActivityResult after its capture. Submit refuses to send while
     * any of the three is empty.
     */
    private String mId_path;  //身份证照片路径
    private String mBack_path;//背面照
    private String mHoldPath; //手持身份证照片路径
    private ProgressDialog dialog;
    private LRequestTool requestTool = new LRequestTool( this );
    private AppBarFragment appBarFragment;
    private List<String> strings = new ArrayList<>(  );
    /**
     * Shared by the front and back scans; onActivityResult tells them apart by scan_type, which
     * was set before the scanner was launched.
     */
    private int SCAN_REQUEST_CODE = 100;
    private int HOLD_REQUEST_CODE = 101;//拍照
    /**
     * 1 when opened as a step of the verification flow, read from the "isName" extra with default
     * 0. It changes back handling, button text, token source and what follows a successful upload.
     */
    private int isName;
    private View parentView;
    Activity mActivity;
    /**
     * Built in a field initializer, so it uses the looper of the thread that creates the activity.
     * The permission callbacks reach the UI through it.
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * Asks for write storage, read storage and camera in one request. onGranted leads to the
     * capture step through a handler message; onDenied leads to a toast.
     */
    private void requestAllPermission() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult( this,
                new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA },
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        myHandler.sendEmptyMessage( GETPERMISSION_SUCCESS );
                    }

                    @Override
                    public void onDenied(String permission) {
                        myHandler.sendEmptyMessage( GETPERMISSION_FAILER );
                    }
                } );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange( permissions, grantResults );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // ButterKnife.bind must come after setContentView, so that the required views can be found
        // in the inflated layout.
        parentView = getLayoutInflater().inflate( R.layout.auto_rps_verify, null );
        setContentView( parentView );
        ButterKnife.bind( this );
        mActivity = this;
        initData();
    }

    //数据初始化
    private void initData() {
        // In flow mode the toolbar fragment's left button is hidden, which matches onBackPressed,
        // which also refuses to leave in that mode.
        isName = (int) getIntent().getIntExtra( "isName", 0 );
        if (isName == 1) {
            appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById( R.id.toolbar );
            appBarFragment.setHideLeft();
            submitBankCard.setText( R.string.next_step );
        } else {
            submitBankCard.setText( R.string.submit );
        }
        //如果用户对照片命名没用特殊要求(即我新建目录命名),则把默认图片名和家摁和名称设置默认值
        defaultPhotoAddress = CommonUtil.getSDPath() + File.separator + "default" + ".jpg";
        // On Android below 24 the camera writes to defaultPhotoAddress, and processed photos
        // always go into photoFolderAddress. That folder falls back to TestPhotoFolder under the
        // storage path when no "folderName" extra is given.
        if (getIntent().getStringExtra( "folderName" ) == null) {
            photoFolderAddress = CommonUtil.getSDPath() + File.separator + "TestPhotoFolder";
        }else{
            photoFolderAddress=getIntent().getStringExtra( "folderName" );
        }
        // Shown while the upload runs and dismissed first in onResponse.
        dialog = ProgressDialogCreator.create( this, true, Lutil.context.getString( R.string.dialog_upload_promp ) );
    }

    //返回
    @Override
    public void onBackPressed() {
        // In flow mode back does nothing, so leaving needs a successful submission or
        // onRightButtonClick.
        if (isName != 1) {
            super.onBackPressed();
        }
    }

    private String token;

    //身份证正面 反面 手持
    private String scan_type;
    //拍照的uri
    private Uri imageUri;
    //裁剪后保存到目标目录的路径
    private String targetPath;
    private String defaultPhotoAddress = null, photoFolderAddress = null;

    @OnClick({R.id.ll_cardpos, R.id.ll_cardback, R.id.ll_cardhold, R.id.submit_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bank_card:
                // Checks run in the order name, ID number, then all three photos, and only the
                // first failure is reported; nothing is sent until all pass.
                if (TextUtils.isEmpty( mEtCardName.getText().toString() )) {
                    ToastUtil.show( getString( R.string.toast_name ) );
                } else if (TextUtils.isEmpty( mEtCardNumber.getText().toString() )) {
                    ToastUtil.show( getString( R.string.toast_idCode ) );
                } else if (TextUtils.isEmpty( mId_path ) || TextUtils.isEmpty( mBack_path ) || TextUtils.isEmpty( mHoldPath )) {
                    ToastUtil.show( getString( R.string.toast_photoIsEmpty ) );
                } else {
                    // In flow mode the token is read from stored preferences, empty if absent;
                    // otherwise it comes from the current user.
                    if (isName == 1) {
                        token = Lutil.preferences.getString( "token", "" );
                    } else {
                        token = MizfApplication.currentUser.token;
                    }
                    dialog.show();
                    // Sends type 1 with the trimmed name and number and the three photo files:
                    // act_poster0 is the front, act_poster1 the back, act_poster2 the holding
                    // photo. The reply reaches onResponse tagged AddAuThen.
                    requestTool.doPost( "https://api.example/payapi.php/Home/Api/add_authen", new DefaultParams()
                                    .put( "token", token )
                                    .put( "type", 1 )
                                    .put( "act", mEtCardName.getText().toString().trim() )
                                    .put( "act_id_card", mEtCardNumber.getText().toString().trim() )
                                    .put( "act_poster0", new File( mId_path ) )
                                    .put( "act_poster1", new File( mBack_path ) )
                                    .put( "act_poster2", new File( mHoldPath ) ),
                            AddAuThen );
                }
                break;
            case R.id.ll_cardpos:
                // scan_type must be set before asking for permission, because MyHandler reads it
                // only once the permission result arrives, to choose what to launch.
                scan_type = "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_CARD";
                requestAllPermission();
                break;
            case R.id.ll_cardback:
                scan_type = "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_CARD_BACK";
                requestAllPermission();
                break;
            case R.id.ll_cardhold:
                scan_type = "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_HOLD";
                requestAllPermission();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // A cancelled scan or capture leaves every path unchanged.
        if (resultCode == RESULT_OK) {
            // The front scan also returns the recognised ID number and name, which are written
            // into the edit fields and make mLlCard visible. The back scan returns only its image
            // path.
            if (requestCode == SCAN_REQUEST_CODE && data != null) {
                if (scan_type == "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_CARD") {
                    String id = data.getStringExtra( "id" );
                    mId_path = data.getStringExtra( "path_id" );
                    String name = data.getStringExtra( "nameResult" );
                    mLlCard.setVisibility( View.VISIBLE );
                    mEtCardNumber.setText( id );
                    mEtCardName.setText( name );
                    Glide.with( this ).load( new File( mId_path ) )
                            .into( mIvCardpos );
                } else if (scan_type == "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_CARD_BACK") {
                    mBack_path = data.getStringExtra( "path_back" );
                    Glide.with( this ).load( new File( mBack_path ) )
                            .into( mIvCardbackAuth );
                }
            } else if (requestCode == HOLD_REQUEST_CODE) {
                // data is not checked here, because a camera given EXTRA_OUTPUT writes to that
                // location and may return no intent. The photo is read from where takePhoto told
                // the camera to write it.
                File folderAddr = new File( photoFolderAddress );
                //先判断文件夹是否存在,如果不存在,我们就自己创建
                if (!(folderAddr.exists()&&folderAddr.isDirectory())) {
                    folderAddr.mkdirs();
                }
                //处理后的照片地址
                targetPath = photoFolderAddress + File.separator + CommonUtil.getUUID32() + ".jpg";
                // Below API 24 the camera's default.jpg is processed directly and then deleted.
                // From API 24 the image is read back through imageUri, saved to a temporary file
                // for dealImage, and the temporary file is removed. Either way the result lands in
                // a new file under photoFolderAddress, named by CommonUtil.getUUID32.
                if (Build.VERSION.SDK_INT < 24) {
                    CommonUtil.dealImage( defaultPhotoAddress, targetPath );
                    new File( defaultPhotoAddress ).delete();// 删除之前保存到SD卡中的图片
                } else {
                    try {
                        InputStream in = getContentResolver().openInputStream( imageUri );
                        Bitmap bitmap = BitmapFactory.decodeStream( in );
                        in.close();
                        File file = FileUtil.saveImage( bitmap );
                        CommonUtil.dealImage( file.getAbsolutePath(), targetPath );
                        new File( file.getAbsolutePath() ).delete();
                        // The camera's own capture is not kept either.
                        getContentResolver().delete( imageUri, null, null );
                    } catch (Exception e) {
                        // No photo was made, so the slot stays as it was.
                        e.printStackTrace();
                        return;
                    }
                }
                // A later capture replaces this path, so only the most recent holding photo is
                // submitted.
                mHoldPath = targetPath;
                Glide.with( this ).load( new File( mHoldPath ) )
                        .into( mIvHoldAuth );
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind( this );
    }

    @Override
    public void onResponse(LResponse response) {
        // Dismissed before any branch, so the dialog does not stay up after an error reply.
        if (dialog.isShowing()) dialog.dismiss();
        // Three outcomes: a non-200 response gets the generic server error toast, and a body whose
        // state is not 1 shows the server's msg. Only state 1 reaches the request-code switch.
        if (response.responseCode != 200) {
            ToastUtil.serverErr( response );
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson( response.body );
            if (baseResponse.state != 1) {
                ToastUtil.show( baseResponse.msg );
            } else {
                switch (response.requestCode) {
                    case AddAuThen:
                        // Outside flow mode a successful upload leaves the screen open with no
                        // further action. In flow mode it opens Credentials with isCre 1 and
                        // finishes, so back cannot return here.
                        if (isName == 1) {
                            startActivity( new Intent( this, Credentials.class ).putExtra( "isCre", 1 ) );
                            finish();
                        }
                        break;
                }
            }
        }
    }


    @Override
    public void onRightButtonClick() {
        // Closes the screen without submitting; in flow mode this still works even though back is
        // ignored.
        finish();
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            // Launches the front or back scanner, both with SCAN_REQUEST_CODE, or the camera for
            // the holding photo. A denied permission only shows a toast and launches nothing.
            switch (msg.what) {
                case GETPERMISSION_SUCCESS:
                    if (scan_type == "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_CARD") {
                        ScanCameraActivity.startIdCardActivity( mActivity, SCAN_REQUEST_CODE );
                    } else if (scan_type == "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_CARD_BACK") {
                        ScanCameraActivity.startIdCardBackActivity( mActivity, SCAN_REQUEST_CODE );
                    } else if (scan_type == "com.libs.mizf.ScanCameraActivity.SCAN_TYPE_ID_HOLD") {
                        HoldPhoto();
                    }
                    break;
                case GETPERMISSION_FAILER:
                    ToastUtil.show( R.string.camera_rermission );
                    break;
            }
        }
    }


    //手持身份证照片
    private void HoldPhoto() {
        // A null storage path shows a toast and skips the camera, since defaultPhotoAddress is
        // built from that path.
        if (CommonUtil.getSDPath() == null) {
            ToastUtil.show( R.string.save );
        } else {
            takePhoto();
        }
    }

    //获取权限后会进入此方法 ----start
    private void takePhoto() {
        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        // From API 24 a file URI handed to another app is rejected. The capture target is
        // therefore a timestamped file under temp, exposed through FileProvider, and its URI is
        // kept in imageUri for onActivityResult. Older versions pass the plain file URI of
        // defaultPhotoAddress instead.
        if (Build.VERSION.SDK_INT >= 24) {
                    File file = new File(Environment.getExternalStorageDirectory(),"/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            imageUri = FileProvider.getUriForFile( Lutil.context, "com.jph.takephoto.fileprovider", file );
            intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            intent.setAction( MediaStore.ACTION_IMAGE_CAPTURE );
            intent.putExtra( MediaStore.EXTRA_OUTPUT, imageUri );
        } else {
            intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( defaultPhotoAddress ) ) );
        }
        startActivityForResult( intent, HOLD_REQUEST_CODE );
    }
    //获取权限后会进入此方法----end
}
