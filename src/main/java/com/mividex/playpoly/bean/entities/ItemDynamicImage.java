/*
 * Describes one image of a dynamic post by id, URL, width and height.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>动态图片
 */
public class ItemDynamicImage {

    /**
     * A long, unlike the int ids of the other dynamic entities.
     */
    private long id;
    private String photoUrl;
    /**
     * Width and height default to 0 when never set, so any ratio computed from them must guard
     * against dividing by zero.
     */
    private int width;
    private int height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
