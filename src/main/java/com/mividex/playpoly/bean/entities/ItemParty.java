/*
 * One party listing with id, title, merchant name, two poster strings, start and end dates, a
 * status code and a collect flag, all set and read through plain accessors.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>趴聚
 */
public class ItemParty {

    private int id;
    private String title;
    private String merchantName;
    /**
     * Both poster and posterUrl are stored, and nothing here falls back from one to the other when
     * one is null.
     */
    private String poster;
    private String posterUrl;
    /**
     * Start and end are separate longs, and nothing checks that end comes after start.
     */
    private long startDate;
    private long endDate;
    /**
     * An int code whose values are not defined in this class.
     */
    private int status;
    /**
     * Defaults to false, and only setCollect changes it.
     */
    private boolean collect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
