package com.mividex.playpoly.bean.params;

/**
 * <p/>EventBus 事件的基类
 */
public class EventParam {
}
