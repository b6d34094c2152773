package com.mividex.base.image.interfaces;

/**
 * 加载完成监听器
 */
public interface ScanLocalImageListener {

    /**
     * 扫描完成
     */
    void onComplete();
}
