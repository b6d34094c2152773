/*
 * Wraps one merchant poster string with a getter and setter.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>商家海报
 */
public class MerchantLogoResult {

    private String poster;

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
