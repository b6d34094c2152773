package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * <p/>今日活动
 */
public class ItemTodayParty extends ItemParty implements Serializable{
}
