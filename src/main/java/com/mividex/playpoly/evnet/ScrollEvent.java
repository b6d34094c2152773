/*
 * Immutable event carrying the city list's current first letter and whether the last row has been
 * reached.
 */
package com.mividex.playpoly.evnet;

/**
 * 城市列表滚动事件：当前首字母，是否已到最后一行
 */
public class ScrollEvent {
    private String letter;
    private boolean isLast;

    public ScrollEvent(String letter, boolean isLast) {
        this.letter = letter;
        this.isLast = isLast;
    }

    public String getLetter() {
        return letter;
    }

    public boolean isLast() {
        return isLast;
    }
}
