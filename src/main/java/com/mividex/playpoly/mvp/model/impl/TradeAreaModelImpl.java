/*
 * Fetches the trade areas of a city from ApiConfig.TRADED_AREA, passing cityCode as the only body
 * param.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class TradeAreaModelImpl extends CommonModel {

    public void getTradeArea(String cityCode, RequestCallback callback) {

        String url = ApiConfig.TRADED_AREA;
        RequestParam params = getRequestParam();
        params.addBodyParam("cityCode", cityCode);
        // Goes through onGet rather than the onPost the neighbouring models use, with the params
        // built the same way.
        onGet(url, params, callback);

    }

}
