/*
 * One comment on a dynamic post, holding the commenter's source id and name, the source id and
 * name it replies to, and the comment text.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>动态评论
 */
public class ItemDynamicComment {

    private int id;
    private int sourceId;
    private String name;
    /**
     * An int, so it reads 0 when no reply target was set, while replyName stays null. Nothing in
     * this class links the two reply fields.
     */
    private int replySourceId;
    private String replyName;
    private String comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReplySourceId() {
        return replySourceId;
    }

    public void setReplySourceId(int replySourceId) {
        this.replySourceId = replySourceId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
