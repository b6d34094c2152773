/*
 * Holds one request coming from JavaScript: an action name and an optional JSON argument string,
 * both replaceable through setters.
 */
package com.mividex.js.h5frame;

/**
 * javascript 请求
 */
public class RequestBody {

    /**
     * 请求方法名
     */
    private String action;
    /**
     * 请求参数
     */
    private String jsonArg;

    /**
     * Leaves jsonArg null, for actions that take no argument.
     */
    public RequestBody(String action) {
        this.action = action;
    }

    public RequestBody(String action, String jsonArg) {
        this.action = action;
        this.jsonArg = jsonArg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getJsonArg() {
        return jsonArg;
    }

    public void setJsonArg(String jsonArg) {
        this.jsonArg = jsonArg;
    }



    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes.
        return "RequestBody{" +
                "action='" + action + '\'' +
                ", jsonArg='" + jsonArg + '\'' +
                '}';
    }
}
