/*
 * Carries one Serializable favorite flag that reads false until setIsFavorite stores a value.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

public class ItemMerchantFavorite implements Serializable{

    private boolean isFavorite;

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
