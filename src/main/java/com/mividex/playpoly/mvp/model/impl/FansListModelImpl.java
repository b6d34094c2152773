/*
 * Fetches one page of the user's fans by posting the session token and page number.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 粉丝
 */

public class FansListModelImpl extends CommonModel {

    /**
     * 获取粉丝列表
     * @param page 页码
     * @param callback
     */
    public void getFansList(int page, RequestCallback callback) {
        String url = ApiConfig.FANS_LIST;
        RequestParam params = getRequestParam();
        params.addToken();
        // The page argument is sent under the key pageNumber, the same key the other paged
        // requests use.
        params.addBodyParam("pageNumber", page);
        onPost(url, params, callback);
    }
}
