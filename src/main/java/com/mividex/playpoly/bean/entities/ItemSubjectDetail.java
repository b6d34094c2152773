/*
 * Holds one collect flag for a topic detail, read and written through a getter and setter.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>玩聚详情
 */
public class ItemSubjectDetail {

    private boolean collect;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
