/*
 * Immutable menu item: the constructor sets code, name and two ints, and there are no setters.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>底部菜单项: fontColor 为颜色值, bgColor 为背景资源 id
 */
public class ItemMenu {

    private int code;
    private String name;
    private int fontColor;
    private int bgColor;

    /**
     * The argument order is code, name, font color, then background. Swapping the two int
     * arguments still compiles.
     */
    public ItemMenu(int code, String name, int fontColor, int bgColor) {
        this.code = code;
        this.name = name;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
