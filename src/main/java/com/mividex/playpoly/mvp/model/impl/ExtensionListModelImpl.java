/*
 * Fetches one page of promoted merchants by posting the session token and page number.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 推广商家列表接口
 **/
public class ExtensionListModelImpl extends CommonModel {

    public void getExtension(int pageNumber, RequestCallback callback) {
        String url=ApiConfig.PROMOTIONALBUSINESSMEN;
        RequestParam param =getRequestParam();
        param.addToken();
        // The page number passes through unchanged, so the caller drives the paging.
        param.addBodyParam("pageNumber", pageNumber);
        onPost(url, param , callback);
    }
}
