/*
 * Collects a name, an ID number and three ID photos (card front, card back and a holding-ID shot),
 * then sends them in one POST with the image files attached. Tapping any view of a photo slot
 * stores the slot number in IMAGE and slides up a popup. The popup's camera button starts a
 * capture that uses that slot number as its request code. onActivityResult copies the capture into
 * photoFolderAddress and assigns the new path to the slot's field. submitBankCard checks the
 * inputs in order before posting; onResponse closes the progress dialog, checks the HTTP and body
 * status, then deletes temporary images and finishes, and the isName extra switches between a
 * standalone submit and a first step that continues to Credentials.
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
import android.os.Handler;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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
import com.zenvetor.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for three channels: network responses from requestTool, the app
 * bar's right button, and clicks inside the picker popup.
 */
public class NameAuthentication extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener, View.OnClickListener {

    private AppBarFragment appBarFragment;
    @Bind(R.id.iv_idCode)
    ImageView ivIdCode;
    @Bind(R.id.iv_idDelete)
    ImageView ivIdDelete;
    @Bind(R.id.iv_idCode_back)
    ImageView ivIdCodeBack;
    @Bind(R.id.iv_backDelete)
    ImageView ivBackDelete;
    @Bind(R.id.iv_holdID)
    ImageView ivHoldID;
    @Bind(R.id.iv_holdDelete)
    ImageView ivHoldDelete;
    @Bind(R.id.imgName)
    ImageView imgName;
    @Bind(R.id.imgIdCode)
    ImageView imgIdCode;
    @Bind(R.id.edit_rsp_name)
    EditText editRspName;
    @Bind(R.id.edit_id_code)
    EditText editIdCode;
    @Bind(R.id.ic_idCode)
    ImageView icIdCode;
    @Bind(R.id.ic_idCode_back)
    ImageView icIdCodeBack;
    @Bind(R.id.ic_holdID)
    ImageView icHoldID;
    @Bind(R.id.submit_bank_card)
    Button submitBankCard;
    /**
     * Absolute paths of the chosen photos, null until onActivityResult fills a slot; submitting
     * requires all three to be non-empty.
     */
    private String holdIdPhoto;
    private String token;
    /**
     * Set to 1 when the screen is launched as a step of a longer flow (read from the isName extra,
     * default 0); any other value means standalone mode.
     */
    private int isName;
    /**
     * Request code for the upload. It has the same value as UPDATE_TEXT, but the two are matched
     * in different places: this one in onResponse, the other in onActivityResult.
     */
    private static final int AddAuThen = 1;
    private String idCodePhoto;
    private String idCodeBackPhoto;
    private Context context;
    private ProgressDialog dialog;

    /**
     * Slot numbers 1, 2 and 3 for front, back and holding shot. The same values serve as Handler
     * message codes and as activity request codes.
     */
    private static final int UPDATE_TEXT = 1;
    private static final int UPDATE_TEXT2 = 2;
    private static final int UPDATE_TEXT3 = 3;
    /**
     * The slot the next capture fills. idCode, idCodeBack and holdId set it to 1, 2 or 3 just
     * before the popup opens, and it is then passed to startActivityForResult as the request code.
     */
    private int IMAGE = 1;
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1001;
    /**
     * Content URI of the pending capture on API 24 and above; takePhoto sets it, and
     * onActivityResult reads it and then deletes it.
     */
    private Uri imageUri;
    /**
     * Where the camera writes on older API levels; onCreate sets it to default.jpg under the SD
     * path.
     */
    private String defaultPhotoAddress = null;
    private String photoFolderAddress = null;
    /**
     * Final path of the latest capture: a name from CommonUtil.getUUID32() plus .jpg, under
     * photoFolderAddress.
     */
    private String targetPath;

    /**
     * Reports every request back to this activity through onResponse.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private PopupWindow pop = null;
    /**
     * Paths the handler adds while showing images; ImageUtil.deleteImgTmp deletes them after a
     * successful upload.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * The inflated root layout, kept so the popup can be anchored to it.
     */
    private View parentView;
    private LinearLayout ll_popup;

    /**
     * Main-thread handler for message codes 1 to 3. It shows the matching preview and delete
     * icons, hides the placeholder, converts the slot's stored path with ImageUtil.bitmapToPath,
     * records the result in strings and loads it with Glide. If the conversion throws an
     * IOException, the error is printed and the image view stays empty, but the visibility changes
     * remain.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXT:
                    ivIdCode.setVisibility(View.VISIBLE);
                    ivIdDelete.setVisibility(View.VISIBLE);
                    icIdCode.setVisibility(View.GONE);
                    try {
                        if(idCodePhoto!=null){
                           strings.add(ImageUtil.bitmapToPath(idCodePhoto));
                            Glide.with(context).load(new File(ImageUtil.bitmapToPath(idCodePhoto))).into(ivIdCode);
                        }
                        } catch (IOException e) {
                        e.printStackTrace();
                        }
                    break;
                case UPDATE_TEXT2:
                    icIdCodeBack.setVisibility(View.GONE);
                    ivIdCodeBack.setVisibility(View.VISIBLE);
                    ivBackDelete.setVisibility(View.VISIBLE);
                    try {
                        if(idCodeBackPhoto!=null){
                            strings.add(ImageUtil.bitmapToPath(idCodeBackPhoto));
                            Glide.with(context).load(new File(ImageUtil.bitmapToPath(idCodeBackPhoto))).into(ivIdCodeBack);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case UPDATE_TEXT3:
                    icHoldID.setVisibility(View.GONE);
                    ivHoldID.setVisibility(View.VISIBLE);
                    ivHoldDelete.setVisibility(View.VISIBLE);
                    try {
                        if(holdIdPhoto!=null){
                            strings.add(ImageUtil.bitmapToPath(holdIdPhoto));
                            Glide.with(context).load(new File(ImageUtil.bitmapToPath(holdIdPhoto))).into(ivHoldID);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

            ;
        };


        /**
         * Keeps the inflated root in parentView before binding. ButterKnife.bind must run before
         * submitBankCard is used, and the popup needs the root as its anchor.
         */
        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            parentView = getLayoutInflater().inflate(R.layout.rps_verify, null);
            setContentView(parentView);
            ButterKnife.bind(this);
            context = this;

            isName = getIntent().getIntExtra("isName", 0);
            if (isName != 1) {
                submitBankCard.setText(R.string.submit);
            } else {
                // The toolbar fragment is looked up only in step mode, so appBarFragment stays
                // null in standalone mode.
                appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
                appBarFragment.setHideLeft();
                submitBankCard.setText(R.string.next_step);

            }
            // Init must run before any slot tap, because the slot handlers use pop and ll_popup,
            // which it creates.
            Init();
            defaultPhotoAddress = CommonUtil.getSDPath() + File.separator + "default.jpg";
            // 文件保存的目录地址
            if(getIntent().getStringExtra("folderName") == null){
                // Without a folderName extra, captures go to TestPhotoFolder under the SD path.
                photoFolderAddress = CommonUtil.getSDPath() + File.separator + "TestPhotoFolder";
            }else{
                photoFolderAddress = getIntent().getStringExtra("folderName");
            }
            // Created once and reused: shown on submit and dismissed in onResponse.
            dialog = ProgressDialogCreator.create(this, true, "上传中...");
        }


        /**
         * Shows the clear icon only while the name has text. For example, after typing one letter
         * the length is 1 and the icon appears; after clearName the length is 0 and the icon is
         * hidden.
         */
        @OnTextChanged(R.id.edit_rsp_name)
        public void textName () {
            if (editRspName.getText().length() == 0) {
                imgName.setVisibility(View.GONE);
            } else {
                imgName.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.imgName})
        public void clearName () {
            // Setting empty text fires the watcher, which hides the clear icon through textName.
            editRspName.setText("");
        }

        @OnTextChanged(R.id.edit_id_code)
        public void textIdCode () {
            if (editIdCode.getText().length() == 0) {
                imgIdCode.setVisibility(View.GONE);
            } else {
                imgIdCode.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.imgIdCode})
        public void clearIdCode () {
            editIdCode.setText("");
        }

        /**
         * Records slot 1 before showing the popup, so the capture that follows is filed as the
         * card front. Tapping the existing preview or its delete icon replaces the current photo
         * in the same way.
         */
        @OnClick({R.id.iv_idCode, R.id.iv_idDelete, R.id.ic_idCode})
        public void idCode () {
            IMAGE = 1;
            // The slide-in animation runs on the popup content each time it opens; onClick clears
            // it when the popup is dismissed.
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        }


        @OnClick({R.id.iv_idCode_back, R.id.iv_backDelete, R.id.ic_idCode_back})
        public void idCodeBack () {
            // Slot 2, the card back; otherwise the same flow as idCode.
            IMAGE = 2;
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        }

        @OnClick({R.id.iv_holdID, R.id.iv_holdDelete, R.id.ic_holdID})
        public void holdId () {

            // Slot 3, the holding-ID shot; otherwise the same flow as idCode.
            IMAGE = 3;
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Starts the system gallery picker, using the given slot number as the request code.
         */
        public void openAlbum ( int IMAGE){
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE);
        }

        /**
         * Builds the picker popup once: full width, content height, focusable, and closed by an
         * outside touch. A background drawable is set because on older platforms PopupWindow needs
         * one for outside taps to dismiss it.
         */
        public void Init () {
            pop = new PopupWindow(this);

            View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
            ll_popup = view.findViewById(R.id.ll_popup);

            pop.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
            pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setContentView(view);

            RelativeLayout parent = view.findViewById(R.id.parent);
            LinearLayout linearPop = view.findViewById(R.id.popLinear);
            // The popLinear section of the shared popup layout is hidden on this screen.
            linearPop.setVisibility(View.GONE);
            Button btCamera = view.findViewById(R.id.item_popupwindows_camera);
            Button btPhoto = view.findViewById(R.id.item_popupwindows_Photo);
            Button btCancel = view.findViewById(R.id.item_popupwindows_cancel);
            // The backdrop and the three buttons all report to this activity's onClick.
            parent.setOnClickListener(this);
            btCamera.setOnClickListener(this);
            btPhoto.setOnClickListener(this);
            btCancel.setOnClickListener(this);

        }


        /**
         * Checks the inputs in a fixed order and stops at the first failure with a single toast:
         * empty name, then empty ID number, then any of the three photo paths empty. The token is
         * chosen and the POST sent only when every check passes.
         */
        @OnClick(R.id.submit_bank_card)
        public void submitBankCard () {
            if (editRspName.getText().toString().length() == 0) {
                ToastUtil.show(getString(R.string.toast_name));
            } else if (editIdCode.getText().toString().length() == 0) {
                ToastUtil.show(getString(R.string.toast_idCode));
            } else if (TextUtils.isEmpty(idCodePhoto) || TextUtils.isEmpty(idCodeBackPhoto) || TextUtils.isEmpty(holdIdPhoto)) {
                ToastUtil.show(getString(R.string.toast_photoIsEmpty));
            } else {
                // In step mode the token comes from stored preferences, with an empty string if
                // none is stored; otherwise it comes from the logged-in user.
                if (isName == 1) {
                    token = Lutil.preferences.getString("token", "");
                } else {
                    token = MizfApplication.currentUser.token;
                }
                // onResponse dismisses this dialog first, before it checks any status.
                dialog.show();

                // type is fixed at 1. The three files are sent as act_poster0 to act_poster2 in
                // front, back, holding order, and AddAuThen tags the response.
                requestTool.doPost("https://www.service.example/payapi.php/Home/Api/add_authen", new DefaultParams().put("token", token).put("type", 1).put("act", editRspName.getText().toString()).put("act_id_card", editIdCode.getText().toString()).put("act_poster0", new File(idCodePhoto)).put("act_poster1", new File(idCodeBackPhoto)).put("act_poster2", new File(holdIdPhoto)), AddAuThen);
            }

        }


        /**
         * Any result other than OK, such as a cancelled capture, leaves every slot unchanged. On
         * OK the capture is first copied to targetPath, then the request code picks the slot. For
         * example, a tap on the back preview sets IMAGE to 2, the capture returns with request
         * code 2, and idCodeBackPhoto becomes targetPath.
         */
        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            if(resultCode == RESULT_OK) {

                // 文件保存的目录地址
                File file = new File(photoFolderAddress);
                // Creates the destination folder chain on first use.
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdirs();
                }

                // 文件保存的地址
                targetPath = photoFolderAddress + File.separator + CommonUtil.getUUID32() + ".jpg";
                // Below API 24 the camera wrote straight to defaultPhotoAddress, so that file is
                // processed into targetPath and then removed.
                if (Build.VERSION.SDK_INT < 24) {
                    CommonUtil.dealImage(defaultPhotoAddress, targetPath);

                    // 删除原图
                    File defaultFile = new File(defaultPhotoAddress);
                    defaultFile.delete();
                } else {
                    try {
                        // From API 24 the capture sits behind a content URI. It is decoded to a
                        // Bitmap, saved to a temporary file and processed into targetPath, and the
                        // temporary file is then removed.
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        File defaultFile = FileUtil.saveImage(bitmap);
                        CommonUtil.dealImage(defaultFile.getAbsolutePath(), targetPath);
                        defaultFile = new File(defaultFile.getAbsolutePath());
                        defaultFile.delete();
                        // The camera's own capture is not kept either.
                        getContentResolver().delete(imageUri, null, null);
                    } catch (Exception e) {
                        // No photo was made, so the slot stays as it was.
                        e.printStackTrace();
                        return;
                    }
                }


                // Request codes match the slot numbers from IMAGE. Any other code leaves the slots
                // unchanged, even though a file has already been written to targetPath.
                switch (requestCode) {
                    case UPDATE_TEXT:
                        ivIdCode.setVisibility(View.VISIBLE);
                        ivIdDelete.setVisibility(View.VISIBLE);
                        icIdCode.setVisibility(View.GONE);
                        idCodePhoto = targetPath;
                        Glide.with(context).load(new File(idCodePhoto)).into(ivIdCode);
                        break;
                    case UPDATE_TEXT2:
                        icIdCodeBack.setVisibility(View.GONE);
                        ivIdCodeBack.setVisibility(View.VISIBLE);
                        ivBackDelete.setVisibility(View.VISIBLE);
                        idCodeBackPhoto = targetPath;
                        Glide.with(context).load(new File(idCodeBackPhoto)).into(ivIdCodeBack);
                        break;
                    case UPDATE_TEXT3:
                        icHoldID.setVisibility(View.GONE);
                        ivHoldID.setVisibility(View.VISIBLE);
                        ivHoldDelete.setVisibility(View.VISIBLE);
                        holdIdPhoto = targetPath;
                        Glide.with(context).load(new File(holdIdPhoto)).into(ivHoldID);
                        break;
                    default:
                        break;
                }
            }
        }


        /**
         * Unbinds the views, then deletes ImageUtil.parent when it is set. That field is static,
         * so its value is not tied to this activity instance.
         */
        @Override
        protected void onDestroy () {
            super.onDestroy();
            ButterKnife.unbind(this);
            if (ImageUtil.parent != null) {
                ImageUtil.deleteFile(ImageUtil.parent);
            }
        }

        /**
         * Dismisses the dialog first, then stops at the first failure: a non-200 HTTP status shows
         * the server error toast, and a parsed state other than 1 shows the server's msg. When an
         * AddAuThen request succeeds, the temporary images in strings are deleted. Step mode then
         * opens Credentials with isCre set to 1, and the screen finishes in both modes.
         */
        @Override
        public void onResponse (LResponse response){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (response.responseCode != 200) {
                ToastUtil.serverErr(response);
                return;
            }
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
                return;
            }
            switch (response.requestCode) {
                case AddAuThen:

                    ImageUtil.deleteImgTmp(strings);
                    if (isName == 1) {
                        startActivity(new Intent(this, Credentials.class).putExtra("isCre", 1));
                    }
                    finish();
                    break;

                default:
                    break;
            }

        }


        /**
         * The app bar's right button closes the screen without submitting.
         */
        @Override
        public void onRightButtonClick () {
            finish();
        }

        @Override
        public void onBackPressed () {
            // In step mode the back press is ignored, so the screen closes through a successful
            // submit or the app bar's right button.
            if (isName == 1) {

            } else {
                super.onBackPressed();
            }
        }

        /**
         * Handles the popup's own views: the backdrop and cancel close it. The camera button needs
         * an SD path; without one it shows a toast and leaves the popup open.
         */
        @Override
        public void onClick (View v){
            switch (v.getId()) {
                case R.id.parent:
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    break;
                case R.id.item_popupwindows_camera:
                    if (CommonUtil.getSDPath() == null) {
                        ToastUtil.show(context.getString(R.string.toast_sd));
                    } else {
                        takePhoto();
                        // The popup is dismissed after takePhoto, even when that call only asked
                        // for permissions.
                        pop.dismiss();
                        ll_popup.clearAnimation();
                    }
                    break;
                case R.id.item_popupwindows_cancel:
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    break;
                default:
                    break;
            }
        }

        // 拍照
        private void takePhoto () {
            // Both storage-write and camera permissions are required. If either is missing, this
            // call only requests them under REQUEST_TAKE_PHOTO_PERMISSION and no capture starts.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From API 24 a file URI cannot be handed to another app. The output file is
                // therefore a timestamped jpg under temp on external storage, exposed through
                // FileProvider with read access granted.
                if (Build.VERSION.SDK_INT >= 24) {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    imageUri = FileProvider.getUriForFile(context, "com.jph.takephoto.fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    // On older API levels the camera writes directly to defaultPhotoAddress, which
                    // onActivityResult then reads.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(defaultPhotoAddress)));
                }
                // IMAGE becomes the request code, which ties the result to the slot tapped before
                // the popup opened.
                startActivityForResult(intent, IMAGE);
            }
        }

    }
