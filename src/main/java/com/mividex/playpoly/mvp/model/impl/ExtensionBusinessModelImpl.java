package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 商家详情接口
 */
public class ExtensionBusinessModelImpl extends CommonModel {

    /**
     * Fetches one merchant's details by id. It posts the caller's coordinates as strings and an
     * int source value, together with the session token.
     */
    public void getExtensionBusiness(int id,String longitude,String latitude,int from, RequestCallback callback) {
        String url=ApiConfig.NEWDETAIL;
        RequestParam param =getRequestParam();
        param.addToken();
        param.addBodyParam("id", id);
        // The coordinates are sent as the strings passed in, so the caller chooses their format
        // and precision.
        param.addBodyParam("longitude", longitude);
        param.addBodyParam("latitude", latitude);
        param.addBodyParam("from", from);
        onPost(url, param ,callback);
    }
}
