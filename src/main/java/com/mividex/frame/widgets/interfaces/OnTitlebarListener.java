/*
 * Callbacks for the four title bar click areas: left icon, left text, right text and right icon.
 */
package com.mividex.frame.widgets.interfaces;

/**
 * titlebar点击监听
 */
public interface OnTitlebarListener {

    void onClickLeftIcon();

    void onClickLeftText();

    void onClickRightText();

    void onClickRightIcon();
}
