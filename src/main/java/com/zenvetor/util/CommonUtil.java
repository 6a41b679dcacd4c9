/*
 * Static helpers for the app's external files directory, for 32-character random ids, and for
 * preparing photos. dealImage decodes a photo at a reduced sample size, rotates it by its EXIF
 * orientation, scales it down, and writes it out as JPEG.
 */
package com.zenvetor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.zenvetor.lutil.Lutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 存储和照片处理
 */
public class CommonUtil {

    /**
     * This is the largest long side, in pixels, that a written photo may have.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 应用在外部存储上的目录，没有外部存储时返回 null
     */
    public static String getSDPath() {
        // The Context comes from Lutil.context, which must be set before this is called.
        File dir = Lutil.context.getExternalFilesDir(null);
        return dir == null ? null : dir.getPath();
    }

    public static String getUUID32() {
        // Removing the four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 按拍摄方向摆正照片，长边缩到 1280 以内，存为 JPEG 到 target
     */
    public static void dealImage(String src, String target) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src, options);
            options.inSampleSize = 1;
            // The sample size doubles while the sampled long side is over 2560. For 6000 px, 6000
            // gives 2, 3000 gives 4, and 1500 stops the loop, so the photo decodes at about 1500
            // px.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE * 2)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(src, options);
            // An unreadable source returns without creating or changing the target.
            if (bitmap == null)
                return;
            Matrix matrix = new Matrix();
            // The rotation is applied first, and the uniform scale after it gives the same size
            // whichever way the image is turned.
            matrix.postRotate(rotation(src));
            // The scale is capped at 1, so small images are never enlarged; a 1500 px decode gives
            // 1280/1500, about 0.853.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            FileOutputStream out = new FileOutputStream(target);
            result.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            // EXIF and file errors are only printed, so the caller gets no sign that nothing was
            // written.
            e.printStackTrace();
        }
    }

    private static int rotation(String path) throws IOException {
        // Flip and transpose orientations fall into default and are not rotated.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

}
