/*
 * Plain holder for a request's address, code and message. The url is fixed at construction, while
 * code and message can be changed later.
 */
package com.mividex.base.https.response.body;

/**
 * 请求结果：地址、错误码、提示文字
 */
public class ResponseResult {

    //请求地址
    private String url;
    //错误码
    private int code;
    //提示文字
    private String message;

    public ResponseResult(String url, int code, String message) {
        this.url = url;
        this.code = code;
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
