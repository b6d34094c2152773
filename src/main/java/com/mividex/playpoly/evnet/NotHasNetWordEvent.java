package com.mividex.playpoly.evnet;

/**
 * 没网络的事件
 */
public class NotHasNetWordEvent {

}
