/*
 * Requests a verification code for a phone number, posting to the SECURITY_CODE URL without a
 * token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 获取验证码
 */
public class SecurityCodeModelImpl extends CommonModel {
    /**
     *获取验证码
     * @param phone 手机号
     * @param type 业务类型
     * @param callback
     */
   public void securityCode(String phone, String type, RequestCallback callback){
        String url= ApiConfig.SECURITY_CODE;
        RequestParam params=getRequestParam();
        params.addBodyParam("mobileNo",phone);
        // type is sent as functionCode, so the caller passes the server's business code directly
        // and nothing maps it here.
        params.addBodyParam("functionCode",type);
        onPost(url,params,callback);
   }

}
