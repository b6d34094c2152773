/*
 * Requests the count of new fans by posting a parameter set holding only the token from addToken
 * to the NEW_FANS_COUNT URL, with the caller's callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class NewFansCountModelImpl extends CommonModel {

    public void getNewFansCount(RequestCallback callback){
        String url= ApiConfig.NEW_FANS_COUNT;
        RequestParam params=getRequestParam();
        params.addToken();
        onPost(url,params,callback);
    }
}
