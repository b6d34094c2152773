/*
 * Requests one merchant's information from the MERCHANT URL. The body holds the token, the from
 * value, the merchant id under id, and longitude and latitude as strings, all passed through
 * unchanged.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class SellerInfoModelImpl extends CommonModel {

    public void getsellerInfo(String token, int from ,long merchantId,
                              String longitude, String latitude, RequestCallback callback){
        String url= ApiConfig.MERCHANT;
        RequestParam params=getRequestParam();
        params.addToken();
        params.addBodyParam("from",from);
        params.addBodyParam("id",merchantId);
        params.addBodyParam("longitude",longitude);
        params.addBodyParam("latitude",latitude);
        onPost(url,params,callback);
    }
}
