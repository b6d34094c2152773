/*
 * Event payload sent back to an H5 page. It holds a type code, a content string and an optional
 * request id.
 */
package com.mividex.playpoly.bean.params;

/**
 * <p/>回传给 H5 页面的事件: 20001 评价结果, 20002 扫码结果, 20003 登录结果
 */
public class H5Param {

    public int type;
    private String content;
    private String requestId;

    public H5Param(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Chains to the two-argument constructor and then sets the id; with the shorter form,
     * requestId stays null.
     */
    public H5Param(int type, String content, String requestId) {
        this(type, content);
        this.requestId = requestId;
    }

    public String getContent() {
        return content;
    }

    public String getRequestId() {
        return requestId;
    }
}
