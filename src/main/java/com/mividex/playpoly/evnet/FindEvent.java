package com.mividex.playpoly.evnet;

/**
 * 包厢预订单点了
 */
public class FindEvent {

}
