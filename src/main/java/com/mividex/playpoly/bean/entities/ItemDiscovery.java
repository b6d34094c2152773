/*
 * One entry of a discovery feed that mixes two kinds of item. It implements MultiItemEntity, whose
 * getItemType here simply returns the type field.
 */
package com.mividex.playpoly.bean.entities;

import com.mividex.base.adapter.entity.MultiItemEntity;

/**
 * <p/>发现: type 1 玩聚, 2 趴聚; collection 为空表示未收藏
 */
public class ItemDiscovery implements MultiItemEntity {

    private int id;
    private int type;
    private String title;
    private String poster;
    private long startDate;
    /**
     * Typed as Object and never converted here, so a caller must cast it before reading anything
     * beyond whether it is null.
     */
    private Object collection;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Mirrors getType, so setType also changes the item type reported, and values other than 1 and
     * 2 pass through unchanged.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public Object getCollection() {
        return collection;
    }

    public void setCollection(Object collection) {
        this.collection = collection;
    }
}
