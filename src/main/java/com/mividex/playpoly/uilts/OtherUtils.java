/*
 * Returns a JPEG file path under the app's disk-cache "camera" directory, named with the current
 * millisecond timestamp.
 */
package com.mividex.playpoly.uilts;

import android.content.Context;

import com.mividex.base.tools.SDCardUtils;

import java.io.File;

/**
 * 其他工具类
 */
public class OtherUtils {

    /**
     * 新建拍照用的图片文件（应用缓存下的 camera 目录）
     */
    public static File createFile(Context context) {
        File dir = SDCardUtils.getDiskCacheDir(context, "camera");
        // The boolean result of mkdirs is ignored, and the image file itself is not created here.
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
