/*
 * Posts to ApiConfig.NEW_FANS_LIST with addToken as its only parameter step and no body fields,
 * then hands the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class NewFansListModelImpl extends CommonModel {

    public void getNewFansList(RequestCallback callback) {
        String url = ApiConfig.NEW_FANS_LIST;
        RequestParam param = getRequestParam();
        param.addToken();
        onPost(url , param , callback );
    }
}
