/*
 * Holds one favorite flag that reads false until set; the getter isIsFavorite returns it, and the
 * class is Serializable.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

public class ItemAddOrCancelSubjectFavorite implements Serializable {
    private boolean isFavorite;

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
