/*
 * Requests one page from ApiConfig.MINE_DYNAMIC_LIST, calling addToken before adding pageNumber,
 * and passes the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class MineDynamicListModelImpl extends CommonModel {


    public void dynamicList(int page, RequestCallback callback) {
        String url = ApiConfig.MINE_DYNAMIC_LIST;
        RequestParam param = getRequestParam();
        param.addToken();
        param.addBodyParam("pageNumber", page);
        onPost(url , param , callback );
    }
}
