package com.mividex.playpoly.bean.params;

/**
 * <p/>未读消息需要更新的事件
 */
public class UnreadMsgParam {
}
