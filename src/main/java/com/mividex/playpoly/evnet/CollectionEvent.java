package com.mividex.playpoly.evnet;

/**
 * 收藏成功后的事件
 */
public class CollectionEvent {

}
