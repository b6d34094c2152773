/*
 * Requests one page of the user's balance history by sending the token and the page number.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 余额明细接口
 **/
public class BalanceDetailModelImpl extends CommonModel {

    public void getBalanceDetail(int pageNumber, RequestCallback callback) {
        String url=ApiConfig.BALANCEDETAILS;
        RequestParam param =getRequestParam();
        param.addToken();
        // The page number passes through unchanged, so the caller drives the paging.
        param.addBodyParam("pageNumber", pageNumber);
        onPost(url, param , callback);

    }
}
