/*
 * Callbacks for the confirm and cancel choices, each given the request code.
 */
package com.mividex.base.activty.interfaces;

/**
 * 权限弹窗点击接口
 */
public interface TipsPermissionListener {

    void onConfirm(int requestCode);

    void onCancel(int requestCode);
}
