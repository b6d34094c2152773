package com.mividex.base.image.interfaces;

import android.graphics.Bitmap;

/**
 * Bitmap加载监听器
 */
public interface BitmapLoaderListener {

    /**
     * 加载成功
     */
    void onSuccess(Bitmap bitmap);

    /**
     * 加载失败
     */
    void onError();
}
