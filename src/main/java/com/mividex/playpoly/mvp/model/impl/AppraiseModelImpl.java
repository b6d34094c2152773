/*
 * Fetches the rating items for one merchant by posting the merchant id.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 获取商家评价项
 */

public class AppraiseModelImpl extends CommonModel {

    public void getAppraiseItemList(int merchantId, RequestCallback callback) {
        String url=ApiConfig.APPRAISE_ITEM;
        RequestParam params = getRequestParam();
        // The id is an int here, and no token is added, so only merchantId is set by this method.
        params.addBodyParam("merchantId", merchantId);
        onPost(url, params , callback);
    }
}
