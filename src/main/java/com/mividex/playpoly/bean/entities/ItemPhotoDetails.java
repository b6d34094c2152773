/*
 * Describes one photo's detail view: its id, large image URL, original size, praise count and
 * praise flag, exposed through plain accessors and a toString that prints every field. It is
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape,
 * and adding or removing fields changes that value.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * <p/>Identification photos details
 */
public class ItemPhotoDetails implements Serializable {

    private int photoId;
    private String largePhotoUrl;
    private int originalPhotoSize;
    private int praiseCount;
    /**
     * Is praise
     */
    private boolean praise;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getLargePhotoUrl() {
        return largePhotoUrl;
    }

    public void setLargePhotoUrl(String largePhotoUrl) {
        this.largePhotoUrl = largePhotoUrl;
    }

    public int getOriginalPhotoSize() {
        return originalPhotoSize;
    }

    public void setOriginalPhotoSize(int originalPhotoSize) {
        this.originalPhotoSize = originalPhotoSize;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    /**
     * Wraps largePhotoUrl in single quotes; a null URL appears as 'null' in the output.
     */
    @Override
    public String toString() {
        return "ItemPhotoDetails{" +
                "photoId=" + photoId +
                ", largePhotoUrl='" + largePhotoUrl + '\'' +
                ", originalPhotoSize=" + originalPhotoSize +
                ", praiseCount=" + praiseCount +
                ", praise=" + praise +
                '}';
    }
}
