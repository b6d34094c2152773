package com.mividex.playpoly.evnet;

/**
 * 跳转到预订单
 */
public class ReserveEvent {

}
