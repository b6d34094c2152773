/*
 * A compact recommended-merchant entry that shares id, name, business area, brokerage ratio and
 * cooperation mode with ItemExtensionBusiness. In place of the detail fields it adds a poster and
 * coordinates. Every field is mutable through setters with no validation.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>推荐商家
 */
public class ItemExtensionList {

    private int id;
    private String name;
    private String poster;
    private String businessAreaName;
    /**
     * Same double type and same lack of range checks as the ratio in ItemExtensionBusiness.
     */
    private double brokerageRatio;
    private int cooperationMode;
    /**
     * Longitude and latitude are separate doubles that default to 0.0, so an entry whose
     * coordinates were never set reads as the point 0,0 rather than as missing.
     */
    private double longitude;
    private double latitude;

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

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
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
}
