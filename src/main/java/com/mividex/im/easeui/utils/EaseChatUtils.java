/*
 * Broadcasts a clicked avatar's user ID as an EaseChatParam event on the default EventBus, for
 * subscribers to handle.
 */
package com.mividex.im.easeui.utils;

import com.mividex.im.easeui.domain.EaseChatParam;

import org.greenrobot.eventbus.EventBus;

public class EaseChatUtils {

    /**
     * 点击头像
     */
    public static void onAvatarClick(String userId) {
        EventBus.getDefault().post(new EaseChatParam(1, userId));
    }


}
