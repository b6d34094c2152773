package com.mividex.base.https.interfaces;

/**
 * 上传、下载进度监听
 */
public interface OnProgressListener {

    /**
     * @param currentProgress 已传字节
     * @param totalProgress 总字节
     * @param isLoading 是否还在传输
     */
    void onLoadProgress(long currentProgress, long totalProgress, boolean isLoading);
}
