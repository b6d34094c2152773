package com.mividex.share.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Both outcomes arrive on the Share listener's callbacks; cancel goes through onShareFailed.
 */
public interface UMShareCallback {

    /**
     * 分享成功
     * @param shareMedia 平台
     */
    void onShareSuccess(SHARE_MEDIA shareMedia);

    /**
     * 分享失败
     * @param shareMedia 平台
     * @param failedCode 失败代码
     * @param errMsg 错误信息
     */
    void onShareFailed(SHARE_MEDIA shareMedia, int failedCode, String errMsg);
}
