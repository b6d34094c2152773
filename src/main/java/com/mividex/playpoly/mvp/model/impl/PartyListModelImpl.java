/*
 * Requests one page from ApiConfig.PARTY_LIST for a city by posting cityCode and pageNumber
 * without calling addToken, and passes the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PartyListModelImpl extends CommonModel {

    public void getPartyList(String cityCode, int page, RequestCallback callback) {
        String url = ApiConfig.PARTY_LIST;
        RequestParam param = getRequestParam();
        param.addBodyParam("cityCode", cityCode);
        param.addBodyParam("pageNumber", page);
        onPost(url , param , callback );
    }
}
