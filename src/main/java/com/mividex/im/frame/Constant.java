/*
 * Adds app-level chat constants to EaseConstant: reserved usernames for list entries such as new
 * friends, groups, robots and chat rooms, and reason strings for an account being removed, in
 * conflict, forbidden or kicked out.
 */
package com.mividex.im.frame;

import com.mividex.im.easeui.EaseConstant;

public class Constant extends EaseConstant {


    // 新好友消息
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群消息
    public static final String GROUP_USERNAME = "item_groups";
    // 聊天机器人
    public static final String CHAT_ROBOT = "item_robots";
    // 聊天室
    public static final String CHAT_ROOM = "item_chatroom";

    public final static String ACCOUNT_REMOVED = "account_removed";
    public final static String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public final static String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public final static String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

    // 机器人消息属性
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    /**
     * Action strings announcing that group or contact data changed.
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

}
