/*
 * Compresses images into a cache subdirectory for upload and deletes files or whole directory
 * trees. bitmapToPath also records the directory in the shared static field `parent`.
 */
package com.zenvetor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvetor.lutil.Lutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 上传前的图片压缩，压缩后的图片放在 parent 目录中
 */
public class ImageUtil {

    /**
     * This is null until bitmapToPath first runs, after which it holds the cache "upload"
     * directory.
     */
    public static File parent;

    /**
     * 把 path 的图片压缩为 JPEG，返回压缩后的文件路径
     */
    public static String bitmapToPath(String path) throws IOException {
        // The whole image is decoded at full resolution, with no sampling.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            throw new IOException("not an image: " + path);
        parent = new File(Lutil.context.getCacheDir(), "upload");
        // mkdirs returns false when the directory already exists, and that result is ignored here.
        parent.mkdirs();
        // A random 32-character name keeps concurrent compressions from colliding.
        File file = new File(parent, CommonUtil.getUUID32() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file, which ends the recursion; children are deleted
        // first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteFile(child);
        file.delete();
    }

    /**
     * Each path is deleted on its own, and failed deletions are ignored.
     */
    public static void deleteImgTmp(List<String> paths) {
        for (String path : paths)
            new File(path).delete();
    }

}
