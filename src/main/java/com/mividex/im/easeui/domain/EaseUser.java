/*
 * Chat user holder with only a username, set at construction.
 */
package com.mividex.im.easeui.domain;

/**
 * 聊天用户
 */
public class EaseUser {
    // 用户名
    protected String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
