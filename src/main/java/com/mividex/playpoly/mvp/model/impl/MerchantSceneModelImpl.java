/*
 * Posts a merchant id to ApiConfig.MERCHANT_SCENE_INFO and passes the callback to the inherited
 * onPost; addToken is not called.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class MerchantSceneModelImpl extends CommonModel {

    /**
     * Takes a long id, unlike the int ids used by the item requests.
     */
    public void getMerchantScene(long merchantId, RequestCallback callback) {

        String url = ApiConfig.MERCHANT_SCENE_INFO;
        RequestParam param = getRequestParam();
        param.addBodyParam("merchantId", merchantId);
        onPost(url , param , callback );
    }
}
