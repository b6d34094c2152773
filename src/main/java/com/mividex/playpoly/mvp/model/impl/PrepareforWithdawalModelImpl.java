/*
 * Requests the data needed before a withdrawal by posting a parameter set holding only the token
 * from addToken to the PREPAREFORWITHDRAWAL URL, with the caller's callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PrepareforWithdawalModelImpl extends CommonModel {

    public void getPrepareWithdawal(RequestCallback callback){
        String url= ApiConfig.PREPAREFORWITHDRAWAL;
        RequestParam param=getRequestParam();
        param.addToken();
        onPost(url,param,callback);
    }

}
