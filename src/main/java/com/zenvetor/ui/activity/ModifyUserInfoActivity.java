/*
 * Shows the logged-in user's name, sex, phone and avatar, and lets each one be changed. Name and
 * phone edits open other screens, sex goes through SexDialog and a broadcast back to this
 * activity, and the avatar comes from the camera or the gallery. Setup in onCreate runs only when
 * MizfApplication.currentUser is non-null, and onResume refetches the profile on every return.
 * Every server call goes through requestTool.doPost with a request code, and onResponse switches
 * on that code. Avatar files are previewed in ivHead and then uploaded, from onActivityResult for
 * the camera and from handler for the gallery.
 */
package com.zenvetor.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.zenvetor.dialog.SexDialog;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.UserInfo;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.CommonUtil;
import com.zenvetor.util.FileUtil;
import com.zenvetor.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ModifyUserInfoActivity extends BaseActivity implements OnResponseListener, View.OnClickListener {
    /**
     * Request codes for doPost, read back in onResponse; this int UserInfo lives apart from the
     * model type UserInfo, which the TypeToken below refers to.
     */
    private static final int UserInfo = 1;
    private static final int UpdateSex = 2;
    private static final int UpdatePic = 3;
    /**
     * Action that SexBroadcastReceiver listens for; a broadcast with it triggers the sex upload
     * and label change.
     */
    public static final String ACTION_MODIFY = "action_modify";
    /**
     * Value of Message.what that handler acts on; any other value is ignored there.
     */
    private static final int UPDATE_TEXT = 1;

    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserSex)
    TextView tvUserSex;
    @Bind(R.id.tvUserPhone)
    TextView tvUserPhone;
    @Bind(R.id.ivNameModify)
    ImageView ivNameModify;
    @Bind(R.id.iv_head)
    ImageView ivHead;

    /**
     * One tool serves all four posts; onResponse tells their replies apart only by
     * response.requestCode.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    private SexDialog sexDialog;
    private ProgressDialog dialog;
    /**
     * Starts empty, so modifyUserName ignores taps until the first profile reply; each reply
     * replaces the whole list and only element 0 is ever read.
     */
    private List<UserInfo> userInfos = new ArrayList<>();
    private SexBroadcastReceiver sexBroadcastReceiver;
    private LinearLayout ll_popup;
    private View parentView;
    private PopupWindow pop = null;
    /**
     * Gallery request code.
     */
    private int IMAGE = 1;
    /**
     * Path of the picked or taken image; the gallery branch stores it before posting to handler,
     * which reads it later on the main thread.
     */
    private String imagePath;
    /**
     * Content Uri the camera writes to on API 24 and up, set in takePhoto and read back in
     * onActivityResult.
     */
    private Uri imageUri;
    private Context context;
    /**
     * Set as soon as camera or gallery is chosen, even if the picker is then cancelled; once true,
     * later profile replies stop loading the server avatar over the local one when onResume
     * refetches.
     */
    private boolean avatarChosen;
    /**
     * Camera request code.
     */
    private static final int CAMERA_REQUEST_CODE = 0;
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1001;
    /**
     * Fixed file the camera writes to below API 24; it and photoFolderAddress are set only for a
     * logged-in user.
     */
    private String defaultPhotoAddress = null;
    /**
     * Folder where processed camera photos are kept, each under a new name; the folderName extra
     * overrides the default.
     */
    private String photoFolderAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because modifyHead anchors the popup to this root view.
        parentView = getLayoutInflater().inflate(R.layout.user_info, null);
        setContentView(parentView);
        // Must follow setContentView, since binding looks the views up by id in the content just
        // set.
        ButterKnife.bind(this);
        context = this;
        if (null != MizfApplication.currentUser) {
            sexDialog = new SexDialog(this);
            // Shown until the first reply; onResponse dismisses it on any reply, success or
            // failure.
            dialog = ProgressDialogCreator.create(this, false);
            dialog.show();
            sexBroadcastReceiver = new SexBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(ACTION_MODIFY);
            // Paired with the unregister in onDestroy, which checks for null because this line is
            // skipped when no user is logged in.
            registerReceiver(sexBroadcastReceiver, intentFilter);
            Init();

            defaultPhotoAddress = CommonUtil.getSDPath() + File.separator + "default.jpg";
            if (getIntent().getStringExtra("folderName") == null) {
                photoFolderAddress = CommonUtil.getSDPath() + File.separator + "TestPhotoFolder";
            } else {
                photoFolderAddress = getIntent().getStringExtra("folderName");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while a user is logged in, so edits made in the name or phone
        // screens show up on return.
        if (null != MizfApplication.currentUser) {
            getData();
        }
    }

    private void getData() {
        // Sends only the token; the reply comes back under UserInfo (1) and fills the labels and
        // avatar.
        requestTool.doPost("https://www.payservice.example/payapi.php/Home/Api/infomation", new DefaultParams()
                .put("token", MizfApplication.currentUser.token), UserInfo);
    }


    //外面添加图片
    public void openAlbum(int IMAGE) {
        // The pick result arrives in onActivityResult under the code given here; the caller passes
        // the field IMAGE, which the parameter shadows.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE);
    }

    public void Init() {
        // Builds the bottom sheet offering camera, gallery or cancel; it is created once and only
        // shown or dismissed afterwards.
        pop = new PopupWindow(ModifyUserInfoActivity.this);

        View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
                null);
        ll_popup = view.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);


        RelativeLayout parent = view.findViewById(R.id.parent);
        Button btCamera = view.findViewById(R.id.item_popupwindows_camera);
        Button btPhoto = view.findViewById(R.id.item_popupwindows_Photo);
        Button btCancel = view.findViewById(R.id.item_popupwindows_cancel);
        // All four clicks go to this activity's onClick, which tells them apart by view id.
        parent.setOnClickListener(this);
        btCamera.setOnClickListener(this);
        btPhoto.setOnClickListener(this);
        btCancel.setOnClickListener(this);

    }

    @OnClick(R.id.buChange)
    public void buChangePhone() {
        startActivity(new Intent(this, ModifyPhoneActivity.class));
    }


    @OnClick(R.id.ivSexModify)
    public void modifyUserSex() {
        // The choice is not read here; it returns through SexBroadcastReceiver.
        sexDialog.show();
    }

    @OnClick(R.id.ivNameModify)
    public void modifyUserName() {
        // Passes the loaded name so ModifyUserNameActivity can prefill its field.
        if (userInfos.size() != 0) {
            startActivity(new Intent(this, ModifyUserNameActivity.class)
                    .putExtra("userName", userInfos.get(0).username));
        }
    }

    @OnClick(R.id.iv_head)
    public void modifyHead() {
        // Slides the inner layout in and then shows the popup at the bottom of parentView; every
        // dismiss path in onClick clears this animation.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onResponse(LResponse response) {
        // Dismissed before any checks, so an error reply also ends the loading state.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only a 200 reply with state 1 reaches the switch; a 200 with any other state shows the
        // server's msg.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else {
                switch (response.requestCode) {
                    case UserInfo:
                        userInfos = baseResponse.toGsonList(new TypeToken<List<UserInfo>>() {
                        }.getType());
                        if (userInfos.size() != 0) {
                            tvUserName.setText(userInfos.get(0).username);
                            tvUserSex.setText(userInfos.get(0).sex);
                            tvUserPhone.setText(userInfos.get(0).phone);
                            // The server avatar is skipped when path_img is empty or a local
                            // picture was chosen; its relative path is prefixed with the host, and
                            // a failed load shows icon_head.
                            if (!"".equals(userInfos.get(0).path_img) && !avatarChosen) {
                                Glide.with(this).load("https://www.payservice.example/" + userInfos.get(0).path_img).asBitmap().error(R.mipmap.icon_head).into(ivHead);
                            }
                            // Status 1 hides the name edit icon; nothing in this class shows it
                            // again.
                            if (userInfos.get(0).status == 1) {
                                ivNameModify.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Sex and picture updates only show the server message, because the label and
                    // preview were already set locally.
                    case UpdateSex:
                        ToastUtil.show(baseResponse.msg);
                        break;
                    case UpdatePic:
                        ToastUtil.show(baseResponse.msg);
                        break;

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each popup button dismisses the popup; camera and gallery first set avatarChosen so the
        // next profile refresh keeps the local preview.
        switch (v.getId()) {
            case R.id.parent:
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.item_popupwindows_camera:
                avatarChosen = true;
                takePhoto();
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.item_popupwindows_Photo:
                avatarChosen = true;
                openAlbum(IMAGE);
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
            case R.id.item_popupwindows_cancel:
                pop.dismiss();
                ll_popup.clearAnimation();
                break;
        }
    }

    private void takePhoto() {
        // If either permission is missing, both are requested and the method returns without
        // opening the camera; the user has to tap camera again.
        if ((PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) || (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA))) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 24, a file Uri handed to another app throws, so a FileProvider content Uri
            // with a read grant is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                // The authority must match a FileProvider the app declares, or getUriForFile
                // throws.
                imageUri = FileProvider.getUriForFile(context, "com.jph.takephoto.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                // Each shot overwrites the same default.jpg, which onActivityResult deletes after
                // copying it into the photo folder.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(defaultPhotoAddress)));
            }
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered only when a user was logged in at creation.
        if (sexBroadcastReceiver != null) {
            unregisterReceiver(sexBroadcastReceiver);
        }
    }


    // Sent when a sex is chosen in SexDialog
    class SexBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_MODIFY.equals(intent.getAction())) {
                // updateName posts the chosen sex (code UpdateSex), and the label changes at once
                // rather than waiting for the reply.
                updateName();
                tvUserSex.setText(sexDialog.getSex());
            }
        }
    }

    private void updateName() {
        requestTool.doPost("https://www.payservice.example/payapi.php/Home/Api/update_sex", new DefaultParams()
                .put("sex", sexDialog.getSex())
                .put("token", MizfApplication.currentUser.token), UpdateSex);
    }


    //本地上传图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored; only RESULT_OK goes on to the gallery or camera
        // branch.
        if(resultCode ==RESULT_OK){
        // Gallery branch: the returned content Uri is turned into a file path through the
        // MediaStore DATA column, reading the first row.
        if (data != null&&requestCode == IMAGE) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            imagePath = c.getString(columnIndex);
            // The thread only posts a message; conversion, preview and upload all run on the main
            // thread in handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message=new Message();
                    message.what=UPDATE_TEXT;
                    handler.sendMessage(message);
                }
            }).start();
            // Closed after the path has been copied into imagePath, so the cursor is no longer
            // needed.
            c.close();
        }
        else if (requestCode == CAMERA_REQUEST_CODE) {
            // Camera branch: create the photo folder if it is missing or is not a directory.
            File folderAddr = new File(photoFolderAddress);
            if (!folderAddr.exists() || !folderAddr.isDirectory()) {
                folderAddr.mkdirs();
            }
            // Each photo gets a new file name from CommonUtil.getUUID32 inside photoFolderAddress.
            String targetPath = photoFolderAddress + File.separator + CommonUtil.getUUID32() + ".jpg";
            // Below API 24 the source is default.jpg on disk; from API 24 the content Uri is
            // decoded, saved to a file, processed into targetPath, and that intermediate file is
            // deleted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                CommonUtil.dealImage(defaultPhotoAddress, targetPath);
                new File(defaultPhotoAddress).delete();

            } else {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                    File file = FileUtil.saveImage(bitmap);
                    CommonUtil.dealImage(file.getAbsolutePath(), targetPath);
                    file.delete();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imagePath = targetPath;
            Log.d("devuser", "+++");
            Glide.with(context).load(new File(imagePath)).asBitmap().error(R.mipmap.icon_head).into(ivHead);
            // Uploads the processed file as path_img with the token; the reply returns under
            // UpdatePic (3) and shows a toast.
            requestTool.doPost("https://www.payservice.example/payapi.php/Home/Api/update_pic", new DefaultParams().put("token", MizfApplication.currentUser.token)
                    .put("path_img",new File(imagePath)),UpdatePic);

        }
        }

    }




    /**
     * Runs on the main thread. It converts imagePath via bitmapToPath, previews the result and
     * uploads it.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE_TEXT:
                    try {
                        // bitmapToPath is called separately for the preview and for the upload; an
                        // IOException on the first call skips both, and one on the second skips
                        // only the upload.
                        Glide.with(context).load(new File(ImageUtil.bitmapToPath(imagePath))).asBitmap().error(R.mipmap.icon_head).into(ivHead);
                        requestTool.doPost("https://www.payservice.example/payapi.php/Home/Api/update_pic", new DefaultParams().put("token", MizfApplication.currentUser.token)
                                .put("path_img",new File(ImageUtil.bitmapToPath(imagePath))),UpdatePic);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

}
