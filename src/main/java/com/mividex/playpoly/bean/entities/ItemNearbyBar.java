/*
 * One nearby bar in a list. It holds id, name, poster, business area, distance, overall score,
 * per-capita consumption, coordinates and a favorite flag. Distance is stored rather than computed
 * from the coordinates, so the two can disagree after either is set. All fields are plain, with no
 * validation.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>附近的酒吧
 */
public class ItemNearbyBar {

    private int id;
    private String name;
    private String poster;
    private String businessAreaName;
    /**
     * A whole number with no unit fixed in this class.
     */
    private int distance;
    /**
     * A float, unlike the double scores in ItemGuessLike and ItemExtensionBusiness, so values
     * copied between them change precision.
     */
    private float overallScore;
    private double perCapitaConsumption;
    /**
     * Longitude and latitude default to 0.0 when unset, which reads as a real point rather than as
     * missing.
     */
    private double longitude;
    private double latitude;
    /**
     * Defaults to false, and only the setter changes it.
     */
    private boolean favoriteMerchant;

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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(float overallScore) {
        this.overallScore = overallScore;
    }

    public double getPerCapitaConsumption() {
        return perCapitaConsumption;
    }

    public void setPerCapitaConsumption(double perCapitaConsumption) {
        this.perCapitaConsumption = perCapitaConsumption;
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

    public boolean isFavoriteMerchant() {
        return favoriteMerchant;
    }

    public void setFavoriteMerchant(boolean favoriteMerchant) {
        this.favoriteMerchant = favoriteMerchant;
    }
}
