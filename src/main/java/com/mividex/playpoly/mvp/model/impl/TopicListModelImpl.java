/*
 * Requests one page of the topic list for a city by posting cityCode and pageNumber as body fields
 * to ApiConfig.TOPIC_LIST; the caller's callback receives the reply as it comes back.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class TopicListModelImpl extends CommonModel {

    public void getTopicList(String cityCode, int pageNumber, RequestCallback callback) {

        String url = ApiConfig.TOPIC_LIST;
        RequestParam params = getRequestParam();
        params.addBodyParam("cityCode", cityCode);
        params.addBodyParam("pageNumber", pageNumber);
        onPost(url, params, callback);

    }


}
