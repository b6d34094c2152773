package com.mividex.playpoly.evnet;

import com.mividex.playpoly.bean.params.EventParam;

/**
 *  退出登录事件
 */
public class LoginOutEvent extends EventParam {

}
