/*
 * Models one photo wall entry: ids, a publish timestamp, thumbnail and large image URLs, thumbnail
 * size and praise count. Identity rests on id alone, because equals and hashCode both use only
 * that field. Hash-based collections and list lookups therefore treat two entries with the same id
 * as one item, even when their other fields differ.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * <p/>Identification Photos
 */
public class ItemPhotoWall implements Serializable {

    private int id;
    private int merchantId;
    private long publishDate;
    private String thumbnailUrl;
    private String largePhotoUrl;
    /**
     * Thumbnail width
     */
    private int thumbnailWidth;
    /**
     * Thumbnail height
     */
    private int thumbnailHeight;

    /**
     * praise count
     */
    private int praiseCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLargePhotoUrl() {
        return largePhotoUrl;
    }

    public void setLargePhotoUrl(String largePhotoUrl) {
        this.largePhotoUrl = largePhotoUrl;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Rejects any object of a different runtime class, subclasses included, before comparing ids.
     * For example, two entries that both have id 7 but different thumbnailUrl values compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemPhotoWall that = (ItemPhotoWall) o;

        return id == that.id;

    }

    /**
     * Returning id keeps hashCode consistent with equals, since equal ids give equal hashes. If id
     * is changed after the entry is placed in a HashSet or used as a HashMap key, it stays in its
     * old bucket and lookups by the new id miss it.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "ItemPhotoWall{" +
                "id=" + id +
                ", merchantId=" + merchantId +
                ", publishDate=" + publishDate +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", largePhotoUrl='" + largePhotoUrl + '\'' +
                ", thumbnailWidth=" + thumbnailWidth +
                ", thumbnailHeight=" + thumbnailHeight +
                ", praiseCount=" + praiseCount +
                '}';
    }
}
