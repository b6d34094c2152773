/*
 * Holds one record with an untyped id, a last transaction code, creation and modification
 * timestamps as longs, a text field and three int fields for display order, status and type. All
 * members are plain accessors with no validation, so unset numbers read as 0 and unset strings as
 * null.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * <p/>Please
 */
public class ItemPleaseMe implements Serializable {

    /**
     * Typed Object, so any value can be stored here, and callers must check its runtime type
     * before casting it.
     */
    private Object id;
    private String lastTransCode;
    private long lastModifyDate;
    private long createDate;
    private String giveWords;
    private int displaySeq;
    private int status;
    private int type;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getLastTransCode() {
        return lastTransCode;
    }

    public void setLastTransCode(String lastTransCode) {
        this.lastTransCode = lastTransCode;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getGiveWords() {
        return giveWords;
    }

    public void setGiveWords(String giveWords) {
        this.giveWords = giveWords;
    }

    public int getDisplaySeq() {
        return displaySeq;
    }

    public void setDisplaySeq(int displaySeq) {
        this.displaySeq = displaySeq;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
