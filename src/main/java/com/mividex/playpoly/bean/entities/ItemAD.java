/*
 * Data holder for a city's ad block: a city id, a poster string and a list of ListBean entries.
 * Each entry has a numeric type and source id plus ad and link URLs, all reached through plain
 * getters and setters.
 */
package com.mividex.playpoly.bean.entities;

import java.util.List;

/**
 * <p/>首页广告
 */
public class ItemAD {

    private int cityId;
    private String poster;
    /**
     * Null until setList is called; getList returns the stored list itself.
     */
    private List<ListBean> list;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without an enclosing ItemAD.
     */
    public static class ListBean {

        private int type;
        private int sourceId;
        private String adUrl;
        private String linkUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
