/*
 * Unread system message callbacks: success passes the unread count as an int, and failure passes a
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 系统消息未读个数
 */
public interface ISysMsgView {

    void onSysMsgUnreadSuccess(int unreadCount);

    void onSysMsgUnreadFailed(ResponseResult responseResult);
}
