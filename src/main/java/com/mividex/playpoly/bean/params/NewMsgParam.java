/*
 * Event carrying a message type, an unread count and the position where a red dot should show;
 * sendUnread builds one and posts it.
 */
package com.mividex.playpoly.bean.params;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>新消息事件: 50000-50003 有新消息, 50004 消息已读
 */
public class NewMsgParam {

    public int type;
    private int count;
    private int position;

    public NewMsgParam(int type, int count, int position) {
        this.type = type;
        this.count = count;
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 发送未读消息数量
     *
     * @param type     消息类型
     * @param count    未读数量
     * @param position 显示红点的位置
     */
    public static void sendUnread(int type, int count, int position) {
        // Posts on the default EventBus, so only subscribers registered there for NewMsgParam
        // receive it.
        EventBus.getDefault().post(new NewMsgParam(type, count, position));
    }
}
