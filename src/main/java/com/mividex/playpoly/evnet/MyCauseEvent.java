package com.mividex.playpoly.evnet;

/**
 * 发起活动和参与期间传递参数
 */
public class MyCauseEvent {

}
