package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * 嗨别样
 */
public class ItemCrazyParty extends ItemParty implements Serializable {


}
