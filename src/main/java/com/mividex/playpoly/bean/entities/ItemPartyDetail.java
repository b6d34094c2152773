/*
 * Holds one collect flag for a party detail, read and written through a getter and setter.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>趴聚详情
 */
public class ItemPartyDetail {

    private boolean collect;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
