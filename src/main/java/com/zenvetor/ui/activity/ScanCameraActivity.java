/*
 * Takes one photo with the system camera app and returns its file path under a key that depends on
 * the requested type. The static starters put the type into the intent. onCreate creates a
 * uniquely named file in the external cache, or the internal cache when there is none, and
 * launches the capture. onActivityResult turns the outcome into RESULT_OK with extras, or
 * RESULT_CANCELED.
 */
package com.zenvetor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.util.CommonUtil;

import java.io.File;

/**
 * 拍摄身份证正面、背面或银行卡。照片由系统相机拍摄（相机是设备）；照片上文字的识别（OCR）没有可用的库来做，
 * 所以只返回照片路径，识别结果（号码、姓名）为空，由用户自己填写。
 */
public class ScanCameraActivity extends BaseActivity {

    private static final String TYPE = "type";
    /**
     * The type travels as an int extra. A value that matches no case still returns RESULT_OK, but
     * with no extras.
     */
    private static final int TYPE_ID_CARD = 1;
    private static final int TYPE_ID_CARD_BACK = 2;
    private static final int TYPE_BANK_CARD = 3;
    /**
     * Request code for the camera capture, checked in onActivityResult.
     */
    private static final int TAKE_PHOTO = 1;

    private File photo;

    public static void startIdCardActivity(Activity activity, int requestCode) {
        start(activity, requestCode, TYPE_ID_CARD);
    }

    public static void startIdCardBackActivity(Activity activity, int requestCode) {
        start(activity, requestCode, TYPE_ID_CARD_BACK);
    }

    public static void startBankCardActivity(Activity activity, int requestCode) {
        start(activity, requestCode, TYPE_BANK_CARD);
    }

    private static void start(Activity activity, int requestCode, int type) {
        activity.startActivityForResult(new Intent(activity, ScanCameraActivity.class).putExtra(TYPE, type), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, for example on rotation while the camera is open, the
        // saved file is restored, so the camera is not launched a second time.
        if (savedInstanceState != null)
            photo = (File) savedInstanceState.getSerializable("photo");
        if (photo == null) {
            photo = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), CommonUtil.getUUID32() + ".jpg");
            // The authority must match a FileProvider declared for the app; otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, "com.jph.takephoto.fileprovider", photo);
            // The write permission lets the camera app write the image to the file behind this
            // content URI.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the file keeps the pending capture's path after recreation, so onCreate can tell
        // a capture is already in progress.
        outState.putSerializable("photo", photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, an unexpected request code, or a missing file ends the activity
        // with RESULT_CANCELED. The exists check covers a camera that reports success without
        // writing the file.
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || !photo.exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        // When the extra is missing, the type defaults to the front of the ID card.
        switch (getIntent().getIntExtra(TYPE, TYPE_ID_CARD)) {
            case TYPE_ID_CARD:
                // The ID-card front case also sets the "id" and "nameResult" keys, so callers that
                // read them find them present.
                result.putExtra("path_id", photo.getAbsolutePath()).putExtra("id", "").putExtra("nameResult", "");
                break;
            case TYPE_ID_CARD_BACK:
                result.putExtra("path_back", photo.getAbsolutePath());
                break;
            case TYPE_BANK_CARD:
                result.putExtra("bank_path", photo.getAbsolutePath()).putExtra("bank_number", "");
                break;
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
