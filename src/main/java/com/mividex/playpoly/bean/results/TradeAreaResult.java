/*
 * Holds a city's trade areas as a list of ItemTradeArea, read and written through one getter and
 * setter.
 */
package com.mividex.playpoly.bean.results;

import com.mividex.playpoly.bean.entities.ItemTradeArea;

import java.util.List;

/**
 * <p/>城市的商圈
 */
public class TradeAreaResult {

    private List<ItemTradeArea> cityAreas;

    public List<ItemTradeArea> getCityAreas() {
        return cityAreas;
    }

    public void setCityAreas(List<ItemTradeArea> cityAreas) {
        this.cityAreas = cityAreas;
    }
}
