/*
 * Requests the current member's information by posting a parameter set that holds only the token
 * from addToken to the MEMBERINFO URL, passing the caller's callback to onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class MemberInfoModelImpl extends CommonModel {
    public void getMemberInfo(RequestCallback callback){
        String url= ApiConfig.MEMBERINFO;
        RequestParam param=getRequestParam();
        param.addToken();
        onPost(url,param,callback);
    }
}
