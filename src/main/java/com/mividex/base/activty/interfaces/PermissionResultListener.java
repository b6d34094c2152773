package com.mividex.base.activty.interfaces;

/**
 * 权限结果接口
 */
public interface PermissionResultListener {

    /**
     * 权限全部成功
     * @param requestCode
     */
    void onPermissionSuccess(int requestCode);

    /**
     * 权限有失败
     * @param requestCode
     */
    void onPermissionFailed(int requestCode);
    /**
     * 提示用户权限
     */
    void onTipsUserPermission(int requestCode);
}
