/*
 * Posts a city code to ApiConfig.POPULARITY_BAR without calling addToken and hands the caller's
 * callback to the inherited onPost unchanged.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PopularityBarModelImpl extends CommonModel {

    public void getPopularityBar(String cityCode, RequestCallback callback) {

        String url = ApiConfig.POPULARITY_BAR;
        RequestParam param = getRequestParam();
        param.addBodyParam("cityCode", cityCode);
        onPost(url , param , callback );
    }
}
