/*
 * Resolves cache folders and public storage folders as File objects.
 */
package com.mividex.base.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * SD卡目录工具类
 */
public class SDCardUtils {

    /**
     * 应用缓存下的目录，有外部存储时用外部缓存
     * @param dirName 目录名
     */
    public static File getDiskCacheDir(Context context, String dirName) {
        File cache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, so internal
        // cache is used instead.
        if (cache == null) cache = context.getCacheDir();
        // The folder is not created here; callers call mkdirs themselves.
        return new File(cache, dirName);
    }

    /**
     * 公共目录，不存在时创建
     * @param type 如 Environment.DIRECTORY_DOWNLOADS
     */
    public static File getPublicDirectory(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        // The result of mkdirs is ignored, so the returned folder may still not exist.
        dir.mkdirs();
        return dir;
    }
}
