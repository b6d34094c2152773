package com.mividex.playpoly.bean.entities;

/**
 * <p/>绑定新的银行卡
 */
public class ItemBindNewAuthBank {
}
