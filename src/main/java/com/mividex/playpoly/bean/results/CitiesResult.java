/*
 * One group in an alphabetical city list: the shared first letter and the cities filed under it.
 * firstChar is a String, not a char, so it holds whatever text is set.
 */
package com.mividex.playpoly.bean.results;

import com.mividex.playpoly.bean.entities.ItemCity;

import java.util.List;

/**
 * <p/>按首字母分组的城市
 */
public class CitiesResult {

    private String firstChar;
    private List<ItemCity> cities;

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public List<ItemCity> getCities() {
        return cities;
    }

    public void setCities(List<ItemCity> cities) {
        this.cities = cities;
    }
}
