/*
 * Posts a merchant id to ApiConfig.SING_IN, calling addToken before adding the id, and forwards
 * the caller's callback to the inherited onPost unchanged.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class SignInModelImpl extends CommonModel {

    public void signIn(long merchantId, RequestCallback callback) {

        String url = ApiConfig.SING_IN;
        RequestParam param = getRequestParam();
        param.addToken();
        param.addBodyParam("merchantId", merchantId);
        onPost(url , param , callback );
    }
}
