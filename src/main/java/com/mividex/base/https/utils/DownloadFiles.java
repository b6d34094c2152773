/*
 * Starts downloads as GET requests through HttpsUtils; the given callback writes the body to its
 * own file. It holds no state besides the lazily made single instance.
 */
package com.mividex.base.https.utils;

import com.mividex.base.https.callback.BaseDownloadCallback;

import java.util.Map;

/**
 * 文件下载，文件由回调写入它的保存路径
 */
public class DownloadFiles {

    private static DownloadFiles instance;

    public static DownloadFiles getInstance() {
        if (instance == null) instance = new DownloadFiles();
        return instance;
    }

    public void downloadFile(String url, BaseDownloadCallback callback) {
        downloadFile(url, null, callback);
    }

    /**
     * GET下载，参数拼在地址后
     */
    public void downloadFile(String url, Map<String, Object> params, BaseDownloadCallback callback) {
        // Passing the callback where CommonCallback is expected works because BaseDownloadCallback
        // is one; null params send the bare URL.
        HttpsUtils.getInstance().get(url, params, callback);
    }
}
