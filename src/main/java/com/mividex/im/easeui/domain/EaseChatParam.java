/*
 * Event object carrying an action type code and the related user id.
 */
package com.mividex.im.easeui.domain;

/**
 * 聊天界面发出的事件（EventBus）
 */
public class EaseChatParam {
    // 事件类型，1：点击头像
    public int type;
    // 用户ID
    public String userId;

    public EaseChatParam(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}
