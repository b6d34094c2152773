/*
 * Notifies a listener when an image's checked state changes during preview.
 */
package com.mividex.frame.widgets.interfaces;

import com.mividex.frame.bean.ImageEntity;

/**
 * 预览图片时选中状态改变的回调
 */
public interface OnImageCheckCallback {

    void onImageChecked(ImageEntity image);
}
