/*
 * Requests the favourites list for one merchant. The body holds the token added by addToken and
 * merchantId as a long, and is posted to the MERCHANTFRVORITE URL with the caller's callback
 * passed to onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class MerchantFavoriteModelImpl extends CommonModel {

    /**
     * 获取商家收藏列表
     * @param token
     * @param merchantId
     * @param callback
     */
    public void getMerchantFavoriteList(String token, long merchantId,RequestCallback callback){
        String url= ApiConfig.MERCHANTFRVORITE;
        RequestParam param=getRequestParam();
        param.addToken();
        param.addBodyParam("merchantId",merchantId);
        onPost(url,param,callback);
    }
}
