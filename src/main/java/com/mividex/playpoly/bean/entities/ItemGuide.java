/*
 * Immutable guide-page entry: the constructor fixes an id, a drawable id and a color id, and only
 * getters follow. Changing a page means creating a new instance.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>引导页
 */
public class ItemGuide {

    private int id;
    private int drawableId;
    private int colorId;

    public ItemGuide(int id, int drawableId, int colorId) {
        this.id = id;
        this.drawableId = drawableId;
        this.colorId = colorId;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getColorId() {
        return colorId;
    }
}
