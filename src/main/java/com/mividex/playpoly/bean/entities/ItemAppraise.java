/*
 * Wraps a single comment-item name string, and the getter returns whatever the setter last stored,
 * or null by default.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>商家评价项
 */
public class ItemAppraise {

    private String commentItemName;

    public String getCommentItemName() {
        return commentItemName;
    }

    public void setCommentItemName(String commentItemName) {
        this.commentItemName = commentItemName;
    }
}
