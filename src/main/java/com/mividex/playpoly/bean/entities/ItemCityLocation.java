/*
 * City entry extended with the located city, coordinates held as strings, and a flag for when the
 * chosen city differs from the located one. getInitCityLocation fills all of these from stored app
 * preferences in one call and returns the same instance. Until that call or the setters run, the
 * fields stay null or false.
 */
package com.mividex.playpoly.bean.entities;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.constant.DefaultLocation;

/**
 * 定位到的城市
 */
public class ItemCityLocation extends ItemCity {

    /**
     * Kept as strings, copied straight from preferences or from DefaultLocation via toString;
     * nothing parses them, so a malformed value is stored unchanged.
     */
    private String longitude, latitude;
    //所选城市与定位城市是否不同
    private boolean locationDifferent = false;
    /**
     * These always hold the raw current_city values from preferences, even when the selected code
     * comes from old_city_code or the default.
     */
    private String locationCityName, locationCityCode;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean isLocationDifferent() {
        return locationDifferent;
    }

    public void setLocationDifferent(boolean locationDifferent) {
        this.locationDifferent = locationDifferent;
    }

    public String getLocationCityName() {
        return locationCityName;
    }

    public void setLocationCityName(String locationCityName) {
        this.locationCityName = locationCityName;
    }

    public String getLocationCityCode() {
        return locationCityCode;
    }

    public void setLocationCityCode(String locationCityCode) {
        this.locationCityCode = locationCityCode;
    }

    /**
     * Fills this instance from the "app_info" preferences and returns it, so the caller gets the
     * same object back, not a copy. A non-empty old_city_code always wins over current_city_code
     * for the code. Only when both are empty does the code become DefaultLocation.cityCode with
     * DefaultLocation coordinates. The five branches cover every empty/non-empty pairing, so
     * exactly one runs.
     */
    public ItemCityLocation getInitCityLocation(){
        String locationCityCode = PreferenceUtils.getString("app_info", "current_city_code");
        String locationCityName = PreferenceUtils.getString("app_info", "current_city");
        String oldCityCode = PreferenceUtils.getString("app_info", "old_city_code");
        String mLonStr = PreferenceUtils.getString("app_info", "current_lon");
        String mLatStr = PreferenceUtils.getString("app_info", "current_lat");
        // Stored before any branch, so after the call locationCityCode holds current_city_code
        // even when it is empty.
        setLocationCityName(locationCityName);
        setLocationCityCode(locationCityCode);
        if (EmptyUtils.isEmpty(locationCityCode) && EmptyUtils.isEmpty(oldCityCode)) {
            // Coordinates fall back together with the code, so current_lon and current_lat are
            // ignored here even if they are stored.
            setCode(DefaultLocation.cityCode);
            setLatitude(DefaultLocation.lat.toString());
            setLongitude(DefaultLocation.lon.toString());
        } else if (!EmptyUtils.isEmpty(oldCityCode) && !EmptyUtils.isEmpty(locationCityCode) && !oldCityCode.equals(locationCityCode)) {
            setCode(oldCityCode);
            // Worked case: current_city_code "A" and old_city_code "B" give code "B",
            // locationCityCode "A" and locationDifferent true. This is the only place the method
            // sets the flag, and no branch sets it back to false.
            setLocationDifferent(true);
            setLatitude(mLatStr);
            setLongitude(mLonStr);
        } else if (!EmptyUtils.isEmpty(locationCityCode) &&!EmptyUtils.isEmpty(oldCityCode) && oldCityCode.equals(locationCityCode)) {
            setCode(oldCityCode);
            setLatitude(mLatStr);
            setLongitude(mLonStr);
        } else if (EmptyUtils.isEmpty(locationCityCode) && !EmptyUtils.isEmpty(oldCityCode)) {
            setCode(oldCityCode);
            setLatitude(mLatStr);
            setLongitude(mLonStr);
        } else if (!EmptyUtils.isEmpty(locationCityCode) &&  EmptyUtils.isEmpty(oldCityCode)) {
            setCode(locationCityCode);
            setLatitude(mLatStr);
            setLongitude(mLonStr);
        }
        return this;
    }

}
