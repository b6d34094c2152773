/*
 * Holds the detail view of one recommended merchant. It covers descriptive text, hours, spend and
 * score figures, distance, brokerage ratio and cooperation mode. It also has three nested lists:
 * media URLs, environment options with icons, and per-item comment ratings. Each nested type is a
 * static class with its own accessors, so list elements can be built without an outer instance.
 * The class only stores values: no field is computed from another, and nothing checks ranges such
 * as a score or a ratio.
 */
package com.mividex.playpoly.bean.entities;

import java.util.List;

/**
 * <p/>推荐商家详情
 */
public class ItemExtensionBusiness {

    private int id;
    private String name;
    private String address;
    private String brief;
    private String businessAreaName;
    /**
     * Both times are plain strings that are never parsed here, so their format is whatever was
     * stored.
     */
    private String consumeTime;
    private String businessEndTime;
    private double perCapitaConsumption;
    private double overallScore;
    /**
     * A whole number with no unit fixed in this class. There are no coordinates here, so it cannot
     * be recomputed from this object.
     */
    private int distance;
    /**
     * A double with no range check, and nothing here decides whether it is a fraction or a
     * percentage.
     */
    private double brokerageRatio;
    /**
     * An int code with no named constants in this class, and its values are not interpreted here.
     */
    private int cooperationMode;
    /**
     * A single String kept apart from the comments list below, and the two are never reconciled.
     */
    private String commentList;
    private List<MediasBean> medias;
    private List<EnvOptionsBean> envOptions;
    /**
     * Each element pairs an item name with a double rating, the same name field that ItemAppraise
     * holds on its own.
     */
    private List<CommentsBean> comments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public double getPerCapitaConsumption() {
        return perCapitaConsumption;
    }

    public void setPerCapitaConsumption(double perCapitaConsumption) {
        this.perCapitaConsumption = perCapitaConsumption;
    }

    public double getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(double overallScore) {
        this.overallScore = overallScore;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getBrokerageRatio() {
        return brokerageRatio;
    }

    public void setBrokerageRatio(double brokerageRatio) {
        this.brokerageRatio = brokerageRatio;
    }

    public int getCooperationMode() {
        return cooperationMode;
    }

    public void setCooperationMode(int cooperationMode) {
        this.cooperationMode = cooperationMode;
    }

    public String getCommentList() {
        return commentList;
    }

    public void setCommentList(String commentList) {
        this.commentList = commentList;
    }

    public List<MediasBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    public List<EnvOptionsBean> getEnvOptions() {
        return envOptions;
    }

    public void setEnvOptions(List<EnvOptionsBean> envOptions) {
        this.envOptions = envOptions;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * Holds only a URL per medium, with no kind field, so different media kinds cannot be told
     * apart here.
     */
    public static class MediasBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Keeps an option's name and icon string together, so one list element carries both.
     */
    public static class EnvOptionsBean {

        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * The rating defaults to 0.0 when unset, which looks the same as a real zero rating.
     */
    public static class CommentsBean {

        private String commentItemName;
        private double rating;

        public String getCommentItemName() {
            return commentItemName;
        }

        public void setCommentItemName(String commentItemName) {
            this.commentItemName = commentItemName;
        }

        public double getRating() {
            return rating;
        }

        public void setRating(double rating) {
            this.rating = rating;
        }
    }
}
