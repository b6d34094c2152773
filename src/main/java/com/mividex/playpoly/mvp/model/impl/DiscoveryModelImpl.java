/*
 * Fetches one page of the discovery feed for a city by posting the token, the city code and the
 * page number.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 聚焦广场
 */

public class DiscoveryModelImpl extends CommonModel {

    /**
     * 获取聚焦广场列表
     * @param cityCode 城市编号
     * @param pageNumber 页码
     * @param callback
     */
    public void getDiscoveryList(String cityCode, int pageNumber,RequestCallback callback) {
        String url = ApiConfig.DISCOVERY;
        RequestParam params = getRequestParam();
        params.addToken();
        params.addBodyParam("cityCode", cityCode);
        // The page number passes through unchanged, so the caller tracks which page to ask for
        // next.
        params.addBodyParam("pageNumber", pageNumber);
        onPost(url, params,callback);
    }
}
