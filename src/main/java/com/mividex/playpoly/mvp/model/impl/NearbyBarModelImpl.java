/*
 * Asks for bars near a location in a city, posting to the NEARBY_BAR URL with the token from
 * addToken.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 附近酒吧数据接口
 */
public class NearbyBarModelImpl extends CommonModel {

    /**
     *
     * @param memberToken   会员token
     * @param longitude 经
     * @param latitude 纬
     * @param cityCode 城市代码
     * @param callback
     */
    public void getNearbyBar(String memberToken,String cityCode,double longitude,double latitude,RequestCallback callback){
        String url= ApiConfig.NEARBY_BAR;
        RequestParam params=getRequestParam();
        params.addToken();
        // cityCode, longitude and latitude are sent exactly as given. Longitude and latitude stay
        // doubles here, while SellerInfoModelImpl sends its coordinates as strings.
        params.addBodyParam("cityCode",cityCode);
        params.addBodyParam("longitude",longitude);
        params.addBodyParam("latitude",latitude);
        onPost(url,params,callback);
    }
}
