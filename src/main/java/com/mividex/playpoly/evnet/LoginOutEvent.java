package com.mividex.playpoly.evnet;

import com.mividex.playpoly.bean.params.LogoutParam;

/**
 *  退出登录事件（即 LogoutParam，主页面收到后隐藏未读红点）
 */
public class LoginOutEvent extends LogoutParam {

}
