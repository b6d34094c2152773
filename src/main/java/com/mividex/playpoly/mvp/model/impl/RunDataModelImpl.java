/*
 * Requests one page of data by sending the token and the page number under pageNumber to the
 * RUNDATA URL. The page number is passed through without any check.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class RunDataModelImpl extends CommonModel {
    public void getRunData(int pageNum,RequestCallback callback) {
        String url= ApiConfig.RUNDATA;
        RequestParam params=getRequestParam();
        params.addToken();
        params.addBodyParam("pageNumber",pageNum);
        onPost(url,params,callback);
    }
}
