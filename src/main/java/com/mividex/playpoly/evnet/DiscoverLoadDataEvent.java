package com.mividex.playpoly.evnet;

/**
 * 发现子页面加载数据
 */
public class DiscoverLoadDataEvent {

}
