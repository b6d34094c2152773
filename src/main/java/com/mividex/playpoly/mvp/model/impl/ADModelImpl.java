/*
 * Fetches the ad list by posting the city code to the ad endpoint, and the reply goes to the
 * caller's callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 广告相关接口
 **/
public class ADModelImpl extends CommonModel {

    /**
     * 获取广告列表
     * @param cityCode 城市编号
     * @param callback
     */
    public void getADList(String cityCode, RequestCallback callback) {
        String url = ApiConfig.AD;
        RequestParam params = getRequestParam();
        // addToken is not called here, so the request carries only the city code from this method.
        params.addBodyParam("cityCode", cityCode);
        onPost(url, params, callback);
    }
}
