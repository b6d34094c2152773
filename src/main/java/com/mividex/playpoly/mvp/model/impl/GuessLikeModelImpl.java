/*
 * Fetches the guess-you-like list for the user's city and position by posting the token, city code
 * and coordinates.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 猜你喜欢
 **/
public class GuessLikeModelImpl extends CommonModel {

    /**
     * 获取猜你喜欢列表
     * @param token 唯一标识
     * @param cityCode 城市编号
     * @param longitude 经度
     * @param latitude 纬度
     * @param callback
     */
    public void getGuessLikeList(String token, String cityCode, String longitude, String latitude,
                                 RequestCallback callback) {
        String url = ApiConfig.GUESSLIKE;
        RequestParam param = getRequestParam();
        // The token is put in the body from the argument, so the caller must pass the current one.
        param.addBodyParam("token", token);
        param.addBodyParam("cityCode", cityCode);
        // Longitude and latitude are strings sent unchanged, so their formatting is left to the
        // caller.
        param.addBodyParam("longitude", longitude);
        param.addBodyParam("latitude", latitude);
        onPost(url, param, callback);
    }
}
