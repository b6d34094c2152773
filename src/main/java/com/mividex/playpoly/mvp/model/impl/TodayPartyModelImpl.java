/*
 * Posts a city value under cityCode to ApiConfig.TODAY_PARTY without calling addToken, and hands
 * the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class TodayPartyModelImpl extends CommonModel {

    public void getTodayParty(String cityId, RequestCallback callback) {

        String url = ApiConfig.TODAY_PARTY;
        RequestParam param = getRequestParam();
        // The argument is named cityId, but it is sent as cityCode.
        param.addBodyParam("cityCode", cityId);
        onPost(url , param , callback );
    }
}
