/*
 * Posts a city code to ApiConfig.HOT_TOPIC through the inherited onPost; unlike the paged
 * requests, it sends no page number and does not call addToken.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class HotTopicModelImpl extends CommonModel {

    public void getHotTopic(String cityCode, RequestCallback callback) {

        String url = ApiConfig.HOT_TOPIC;
        RequestParam param = getRequestParam();
        param.addBodyParam("cityCode", cityCode);
        onPost(url , param , callback );
    }
}
