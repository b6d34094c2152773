/*
 * Posts a token and merchant id to the ApiConfig.TACKPACKE endpoint through the onPost helper
 * inherited from CommonModel, and hands the server reply straight to the caller's RequestCallback
 * without parsing it.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class TackPackeModelImpl extends CommonModel {

    public void getTackPackeList(String token, long merchantId, RequestCallback callback) {

        String url = ApiConfig.TACKPACKE;
        RequestParam params = getRequestParam();
        params.addBodyParam("token", token);
        params.addBodyParam("merchantId", merchantId);
        onPost(url, params, callback);

    }
}
