/*
 * Holds the action string of one message sent from an H5 page.
 */
package com.mividex.frame.bean;

/**
 *
 *        作用：H5页面发来的JS消息，只读取 action
 */

public class JsBaseResult {

    //动作
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
