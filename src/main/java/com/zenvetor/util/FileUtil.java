/*
 * Writes a bitmap at JPEG quality 100 to a new file named by the current millisecond in the app's
 * cache directory and returns that file.
 */
package com.zenvetor.util;

import android.graphics.Bitmap;

import com.zenvetor.lutil.Lutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 把图片存为缓存目录中的临时 JPEG 文件
     */
    public static File saveImage(Bitmap bitmap) throws IOException {
        // Two saves within the same millisecond produce the same name, so the later one overwrites
        // the earlier.
        File file = new File(Lutil.context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

}
