package com.mividex.playpoly.evnet;

/**
 * 返回或点击重新请求数据
 */
public class NotNetWordEvent {

}
