/*
 * Describes a topic list entry with its id, title, poster URL, the publishing merchant's name and
 * logo, a publish date and a page view count, each behind a getter and setter.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>玩聚
 */
public class ItemTopic {

    private int id;
    private String title;
    private String posterUrl;
    /**
     * The merchant name and logo sit on the topic itself, so each row carries them without a
     * separate merchant object.
     */
    private String merchantName;
    private String merchantLogo;
    /**
     * The publish date is a long rather than a formatted string, so display code must format it.
     */
    private long publishDate;
    /**
     * The view count is an int that this class only stores; it is never incremented here.
     */
    private int pageView;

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

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }
}
