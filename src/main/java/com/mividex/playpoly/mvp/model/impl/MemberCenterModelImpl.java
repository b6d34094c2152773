/*
 * Fetches member-centre data by posting to the GETMEMBERCENTER URL with the caller's callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 会员中心
 */
public class MemberCenterModelImpl extends CommonModel{
    /**
     * 获取会员中心数据
     * @param token
     * @param callback
     */
    public void getMemberCenterList(String token, RequestCallback callback){
        String url= ApiConfig.GETMEMBERCENTER;
        RequestParam param=getRequestParam();
        // Most models in this package add the token through addToken, but here the caller's token
        // argument is sent as a plain token body field.
        param.addBodyParam("token",token);
        onPost(url,param,callback);
    }
}
