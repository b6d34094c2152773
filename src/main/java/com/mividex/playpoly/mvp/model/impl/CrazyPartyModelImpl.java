/*
 * Posts a city value under the body key cityCode to ApiConfig.CRAZY_PARTY through the inherited
 * onPost, without calling addToken.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class CrazyPartyModelImpl extends CommonModel {

    public void getCrazyParty(String cityId, RequestCallback callback) {

        String url = ApiConfig.CRAZY_PARTY;
        RequestParam param = getRequestParam();
        // The argument is named cityId, but the server key is cityCode.
        param.addBodyParam("cityCode", cityId);
        onPost(url , param , callback );
    }
}
