package com.mividex.playpoly.evnet;

import com.mividex.playpoly.bean.params.EventParam;

/**
 * 活动详情使用
 */
public class UserInfoEvent extends EventParam {

}
