/*
 * A mutable map of request parameters that the model layer sends as query or form fields.
 */
package com.mividex.frame.mvp.model.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：GET时拼在地址后，POST时为表单
 */
public class BaseRequestParams {

    /**
     * HashMap keeps no order, and adding a key again overwrites the earlier value.
     */
    private Map<String, Object> bodyParams = new HashMap<>();

    public void addBodyParam(String key, Object value) {
        bodyParams.put(key, value);
    }

    public Map<String, Object> getBodyParams() {
        // Returns the live map, so changes made through it affect the request.
        return bodyParams;
    }
}
