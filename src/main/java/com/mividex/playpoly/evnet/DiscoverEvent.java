package com.mividex.playpoly.evnet;

import com.mividex.playpoly.bean.params.EventParam;

/**
 * 发现页
 */
public class DiscoverEvent extends EventParam {

}
