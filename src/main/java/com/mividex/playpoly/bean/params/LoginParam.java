/*
 * Login state event with a public type code and message, both set by the constructor.
 */
package com.mividex.playpoly.bean.params;

/**
 * <p/>登录状态事件: 60001 登录成功, 60003 取消登录, 60004 退出登录或用户信息修改
 */
public class LoginParam {

    public int type;
    public String msg;

    public LoginParam(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
