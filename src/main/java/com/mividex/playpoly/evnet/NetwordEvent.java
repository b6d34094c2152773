package com.mividex.playpoly.evnet;

/**
 * 主页面中的网络变化事件
 */
public class NetwordEvent {

}
