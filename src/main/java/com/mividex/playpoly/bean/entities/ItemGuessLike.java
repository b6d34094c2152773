/*
 * One merchant suggestion with id, name, logo, poster, business area, overall score and per-capita
 * consumption, set and read through plain accessors. It carries both a logo and a poster string,
 * whereas ItemExtensionList and ItemNearbyBar carry only a poster.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>猜你喜欢
 */
public class ItemGuessLike {

    private int id;
    private String name;
    private String logo;
    private String poster;
    private String businessAreaName;
    /**
     * A double here, while ItemNearbyBar holds its score as a float. Copying this value into
     * ItemNearbyBar therefore needs an explicit narrowing cast.
     */
    private double overallScore;
    private double perCapitaConsumption;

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

    public double getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(double overallScore) {
        this.overallScore = overallScore;
    }

    public double getPerCapitaConsumption() {
        return perCapitaConsumption;
    }

    public void setPerCapitaConsumption(double perCapitaConsumption) {
        this.perCapitaConsumption = perCapitaConsumption;
    }
}
