/*
 * Requests the details of one party. The token from addToken and partyId from the argument are
 * posted together to the PARTY_DETAIL URL through onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PartyDetailModelImpl extends CommonModel {
    public void getPartyDeatail(String token,long partyId,RequestCallback callback){
        String url= ApiConfig.PARTY_DETAIL;
        RequestParam param=getRequestParam();
        param.addToken();
        param.addBodyParam("partyId",partyId);
        onPost(url,param,callback);
    }
}
