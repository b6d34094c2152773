/*
 * Wraps the list of rating items a merchant offers for review; the list is null until
 * setRatingItems is called.
 */
package com.mividex.playpoly.bean.results;

import com.mividex.playpoly.bean.entities.ItemAppraise;

import java.util.List;

/**
 * <p/>商家的评价项
 */
public class AppraiseResult {

    private List<ItemAppraise> ratingItems;

    public List<ItemAppraise> getRatingItems() {
        return ratingItems;
    }

    public void setRatingItems(List<ItemAppraise> ratingItems) {
        this.ratingItems = ratingItems;
    }
}
