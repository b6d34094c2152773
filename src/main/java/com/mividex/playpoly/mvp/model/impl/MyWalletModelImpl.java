/*
 * Requests the member's wallet data by posting a parameter set holding only the token from
 * addToken to the PARAMFORMYWALLET URL, with the caller's callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class MyWalletModelImpl extends CommonModel {

    public void getMyWallet(RequestCallback callback){
        String url= ApiConfig.PARAMFORMYWALLET;
        RequestParam param=getRequestParam();
        param.addToken();
        onPost(url,param,callback);
    }

}
