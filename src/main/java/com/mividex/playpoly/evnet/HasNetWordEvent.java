package com.mividex.playpoly.evnet;

/**
 * 有网络的事件
 */
public class HasNetWordEvent {

}
