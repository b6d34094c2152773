package com.mividex.playpoly.evnet;

/**
 * 删除列表一项
 */
public class DeleteItemEvent {

}
