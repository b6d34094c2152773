/*
 * Receives Umeng authorization events and reports them: start and completion are only logged under
 * the platform's display word, while error and cancel also show a short toast message to the user.
 */
package com.mividex.share;

import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登陆回调
 */
public class Auth  implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.i(share_media.toSnsPlatform().mShowWord + "开始授权");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        LogUtils.i(share_media.toSnsPlatform().mShowWord + "授权成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastUtils.getInstance().showMsg("授权失败");
        // The log line adds the numeric error code and the throwable's message, neither of which
        // the toast shows.
        LogUtils.e(share_media.toSnsPlatform().mShowWord + "授权失败，错误码< " + i+ " >: " + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtils.getInstance();
        ToastUtils.getInstance().showMsg("取消授权");
        LogUtils.i(share_media.toSnsPlatform().mShowWord + "取消授权");
    }
}
