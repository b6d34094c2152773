/*
 * Holds one image URL string, stored and returned unchanged.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>H5 页面传来的图片
 */
public class ItemH5Image {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
