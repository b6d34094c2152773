package com.mividex.playpoly.bean.params;

/**
 * <p/>退出登录事件
 */
public class LogoutParam {
}
