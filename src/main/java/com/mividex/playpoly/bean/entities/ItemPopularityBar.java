/*
 * Plain data holder for a popular bar entry. It has three string fields (name, logo and poster),
 * each with a getter and setter.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>热门酒吧
 */
public class ItemPopularityBar {

    private String name;
    private String logo;
    private String poster;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
