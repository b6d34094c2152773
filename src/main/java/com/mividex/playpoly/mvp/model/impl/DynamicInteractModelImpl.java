/*
 * Asks the server for the count of unread interaction messages.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 动态交互
 **/
public class DynamicInteractModelImpl extends CommonModel {

    /**
     * 未读消息条数
     * @param callback
     */
    public void unreadCount(RequestCallback callback) {
        String url = ApiConfig.DYNAMIC_INTERACT_COUNT;
        RequestParam params = getRequestParam();
        // The RequestParam is created but gets no token or body parameters from this method.
        onPost(url, params, callback);
    }
}
