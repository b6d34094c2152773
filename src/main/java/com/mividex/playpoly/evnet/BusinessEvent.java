package com.mividex.playpoly.evnet;

import com.mividex.playpoly.bean.params.EventParam;

/**
 * 业务相关数据
 */
public class BusinessEvent extends EventParam {

}
