/*
 * Writes a Bitmap as a quality-100 JPEG to dirPath/fileName.jpg, creating the directory first, and
 * returns the absolute path.
 */
package com.mividex.playpoly.widget;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具类
 */
public class ImageUtil {

    /**
     * bitmap保存为 dirPath/fileName.jpg
     *
     * @return 保存的文件路径，失败时为null
     */
    public static String savePhoto(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName + ".jpg");
        // try-with-resources closes the stream on both paths; an IOException, such as one from an
        // unwritable directory, returns null instead of propagating.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
