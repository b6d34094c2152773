/*
 * Adds a body string and an error text to the basic result; for downloads the body holds the saved
 * file path.
 */
package com.mividex.base.https.response.body;

/**
 * 网络请求结果，带返回内容（下载时为保存的文件路径）
 */
public class RequestResult extends ResponseResult {

    //返回内容
    private String responseBody;
    //异常信息
    private String error;

    public RequestResult(String url) {
        // Success form: code 0, with no message or error.
        super(url, 0, null);
    }

    public RequestResult(String url, int code, String message, String error) {
        super(url, code, message);
        this.error = error;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getError() {
        return error;
    }
}
