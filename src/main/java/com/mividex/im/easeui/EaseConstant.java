/*
 * Shared chat keys and codes: chat type codes 1 to 3, passed under the chatType extra together
 * with the peer's ID, and message attribute names for mentions, voice and video calls, expression
 * stickers and recalls.
 */
package com.mividex.im.easeui;

/**
 * 常量类
 */
public class EaseConstant {

    // 单聊
    public static final int CHATTYPE_SINGLE = 1;
    // 群聊
    public static final int CHATTYPE_GROUP = 2;
    // 聊天室
    public static final int CHATTYPE_CHATROOM = 3;

    // 聊天类型
    public static final String EXTRA_CHAT_TYPE = "chatType";
    // 聊天对方的ID
    public static final String EXTRA_USER_ID = "userId";

    // @所有人
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    /**
     * Value of the mention attribute when a message mentions everyone rather than listed users.
     */
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    // 语音/视频通话消息属性
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

    // 表情视图消息属性
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

    // 撤回消息
    public static final String MESSAGE_TYPE_RECALL = "message_recall";
}
