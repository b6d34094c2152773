/*
 * City lookups. getCities posts with no parameters to get the full list, and getCityByCode posts
 * one city code to get that city's details.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 城市相关接口
 **/
public class CitiesModelImpl extends CommonModel {

    /**
     * 获取城市列表
     * @param callback
     */
    public void getCities(RequestCallback callback) {
        String url = ApiConfig.GET_CITIES;
        // Uses the overload without a RequestParam, so null parameters go on to httpsRequest.
        onPost(url, callback);
    }

    /**
     * 获取一个城市详情，主要为了获取城市的各经纬度
     * @param cityCode 城市编号
     * @param callback
     */
    public void getCityByCode(String cityCode, RequestCallback callback) {
        String url = ApiConfig.GET_ONE_CITY;
        RequestParam params = getRequestParam();
        // No token is added, so only the city code is set by this method.
        params.addBodyParam("cityCode", cityCode);
        onPost(url, params, callback);
    }
}
