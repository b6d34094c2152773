/*
 * Fetches the lucky bags already claimed at one merchant by posting the token and merchant id.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 访问已领取福袋
 */
public class AlreadySavedBagModelImpl extends CommonModel {

    public void getSavedBag(String token, long merchantId, RequestCallback callback) {
        String url = ApiConfig.ACCESSPACKE;
        RequestParam param = getRequestParam();
        // The token goes into the body straight from the argument rather than through addToken, so
        // the caller must supply it.
        param.addBodyParam("token", token);
        param.addBodyParam("merchantId", merchantId);
        onPost(url, param, callback);
    }
}
