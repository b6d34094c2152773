/*
 * Posts to the GETPARTYDETAIL URL with the given id under partyId and with no token added, passing
 * the caller's callback to onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class OrderPayModelImpl extends CommonModel {
    public void getOrderPayList(long id,RequestCallback callback){
        String url= ApiConfig.GETPARTYDETAIL;
        RequestParam params=getRequestParam();
        params.addBodyParam("partyId",id);
        onPost(url,params,callback);
    }
}
