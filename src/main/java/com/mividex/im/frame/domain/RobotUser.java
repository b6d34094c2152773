/*
 * Robot chat user whose username is lowercased before EaseUser receives it.
 */
package com.mividex.im.frame.domain;

import com.mividex.im.easeui.domain.EaseUser;

/**
 * 机器人用户，用户名统一转为小写
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username){
        super(username.toLowerCase());
    }
}
