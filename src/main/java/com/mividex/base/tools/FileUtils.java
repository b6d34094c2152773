/*
 * Builds file locations for temporary images and saved images, deletes the temporary images, and
 * formats sizes. Temporary files live in a temp folder under the app cache directory chosen by
 * SDCardUtils.
 */
package com.mividex.base.tools;

import android.content.Context;
import android.os.Environment;

import com.mividex.base.application.BaseApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 拍照、裁剪的临时图片目录
     */
    private static final String TEMP_DIR = "temp";

    /**
     * 新建拍照用的临时图片文件
     */
    public static File imageFile() {
        // The application context is used, so this can be called without an Activity.
        Context context = BaseApplication.getInstance();
        File dir = SDCardUtils.getDiskCacheDir(context, TEMP_DIR);
        dir.mkdirs();
        // The name uses only the current millisecond, so two calls in the same millisecond return
        // the same file. The file itself is not created here.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 删除临时图片
     */
    public static void deleteTempFile() {
        // listFiles returns null when the folder does not exist. Only files directly inside temp
        // are deleted.
        File[] files = SDCardUtils.getDiskCacheDir(BaseApplication.getInstance(), TEMP_DIR).listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }

    /**
     * 下载图片保存的文件（公共图片目录）
     */
    public static File saveImage() {
        File dir = SDCardUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created by getPublicDirectory; the file is not.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 文件大小（KB）转 KB/MB/GB/TB
     */
    public static String convertFileSize(long size) {
        // The input is taken as KB. For example, 1536 becomes 1.5 after one division and formats
        // as "1.5MB", while 500 stays "500KB".
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int i = 0;
        // The loop stops at TB, so very large inputs show a TB value above 1024.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // The pattern "0.##" drops trailing zeros and keeps at most two decimals, so 1024 becomes
        // "1MB".
        return new DecimalFormat("0.##").format(value) + units[i];
    }
}
