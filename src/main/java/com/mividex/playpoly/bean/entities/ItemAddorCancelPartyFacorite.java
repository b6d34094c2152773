/*
 * Holds one favorite flag that reads false until set; unlike similar flag holders, it is not
 * Serializable.
 */
package com.mividex.playpoly.bean.entities;

public class ItemAddorCancelPartyFacorite {
    private boolean isFavorite;

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
