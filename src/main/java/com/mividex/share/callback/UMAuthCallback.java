/*
 * Callback contract reporting per-platform authorization success, or failure with a code and
 * message.
 */
package com.mividex.share.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMAuthCallback {
    void onAuthSuccess(SHARE_MEDIA share_media);
    void onAuthFailed(SHARE_MEDIA share_media, int code, String errorMsg);
}
