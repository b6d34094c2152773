package com.mividex.playpoly.bean.entities;

/**
 * <p/>发表评论
 */
public class ItemDoComment {
}
