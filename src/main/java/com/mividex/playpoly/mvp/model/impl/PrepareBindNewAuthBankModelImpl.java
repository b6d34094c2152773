/*
 * Requests the data needed before binding a new bank card by posting a parameter set holding only
 * the token from addToken to the PREPAREBINDNEWAUTHBANK URL.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PrepareBindNewAuthBankModelImpl extends CommonModel {
    public void getPrepareBindNewAuthBank(RequestCallback callback){
        String url= ApiConfig.PREPAREBINDNEWAUTHBANK;
        RequestParam param=getRequestParam();
        param.addToken();
        onPost(url,param,callback);
    }
}
