/*
 * A place chosen while publishing a dynamic, fixed by the constructor. Every field except checked
 * is read-only afterwards. It implements Serializable, so instances can go through standard Java
 * serialization.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * <p/>发布动态时选择的位置
 */
public class ItemLocation implements Serializable {

    /**
     * The id is a String here, unlike the int ids of the other entities.
     */
    private String id;
    private double longitude;
    private double latitude;
    private String city;
    private String name;
    private String address;
    /**
     * The only mutable field. setChecked changes only this instance, and nothing here unchecks
     * other locations.
     */
    private boolean checked;

    public ItemLocation(String id, double longitude, double latitude, String city, String name, String address, boolean checked) {
        this.id = id;
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
        this.name = name;
        this.address = address;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
