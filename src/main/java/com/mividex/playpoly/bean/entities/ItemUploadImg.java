/*
 * Wraps one uploaded image URL string in a Serializable holder; until set, it reads as null.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * <p/>上传图片类
 */
public class ItemUploadImg implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
