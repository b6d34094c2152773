/*
 * Lazily created singleton around the Hyphenate client; logout passes its arguments straight to
 * EMClient.
 */
package com.mividex.im.frame;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 环信帮助类
 */
public class EaseHelper {

    private static EaseHelper instance;

    private EaseHelper() {
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public synchronized static EaseHelper getInstance() {
        if (instance == null) {
            instance = new EaseHelper();
        }
        return instance;
    }

    /**
     * 退出登录
     *
     * @param unbindDeviceToken 是否解绑设备token
     * @param callback          结果回调
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
