/*
 * Holds a merchant's detail page data. It combines basic text fields, spend and score figures,
 * coordinates, a collected flag and four lists of nested beans for media, environment options,
 * rating items and function modules. All fields are private with getter and setter pairs, and the
 * lists stay null until set. Only the media bean implements Serializable. Only the function module
 * bean implements MultiItemEntity, so a multi-type adapter can ask each entry for its item type.
 */
package com.mividex.playpoly.bean.entities;

import com.mividex.base.adapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>商家详情
 */
public class ItemSellerInfo {

    private int id;
    private String name;
    private String logo;
    private String address;
    private String brief;
    private String businessAreaName;
    private String consumeTime;
    private String businessEndTime;
    /**
     * Average spend per person, held as a double.
     */
    private double perCapitaConsumption;
    /**
     * Overall score as one double; the per-item ratings are carried separately in comments.
     */
    private double overallScore;
    /**
     * Distance is an int with no unit fixed by this class, so callers must agree on it.
     */
    private int distance;
    /**
     * Longitude and latitude are separate doubles that default to 0.0 when never set, so an unset
     * value cannot be told apart from a real zero coordinate.
     */
    private double longitude;
    private double latitude;
    /**
     * The exchange rate is kept as a String, so any numeric use must parse it first.
     */
    private String exchangeRate;
    /**
     * The collected state is an int flag here, unlike the boolean collect used by ItemPartyDetail
     * and ItemSubjectDetail.
     */
    private int isCollect;
    /**
     * Media entries, each with a url and pixel width and height; null until setMedias is called.
     */
    private List<MediasBean> medias;
    private List<EnvOptionsBean> envOptions;
    /**
     * Per-item ratings, each pairing an item name with a double score.
     */
    private List<CommentsBean> comments;
    /**
     * Function modules; each entry's itemType selects the adapter layout used for it.
     */
    private List<FunctionModuleListBean> functionModuleList;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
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

    public List<FunctionModuleListBean> getFunctionModuleList() {
        return functionModuleList;
    }

    public void setFunctionModuleList(List<FunctionModuleListBean> functionModuleList) {
        this.functionModuleList = functionModuleList;
    }

    /**
     * Implements Serializable, so instances can be written with Java serialization. The class is
     * static and all its fields are Serializable types.
     */
    public static class MediasBean implements Serializable {

        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * One environment option, shown as a name and icon pair.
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
     * One rating line: the name of the rated item and its double score.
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

    /**
     * Implements MultiItemEntity, which lets a multi-type adapter call getItemType to pick a
     * layout for each module.
     */
    public static class FunctionModuleListBean implements MultiItemEntity {

        /**
         * funcCode identifies the module; it is independent of itemType, which only chooses the
         * layout.
         */
        private String funcCode;
        private String name;
        private String icon;
        /**
         * FunctionAdapter 的条目类型 1-7
         */
        private int itemType;

        /**
         * Returns the stored itemType unchanged. Nothing here checks its range, so whatever value
         * was set reaches the adapter as is.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getFuncCode() {
            return funcCode;
        }

        public void setFuncCode(String funcCode) {
            this.funcCode = funcCode;
        }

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
}
