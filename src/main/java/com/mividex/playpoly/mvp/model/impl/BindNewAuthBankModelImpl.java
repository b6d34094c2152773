/*
 * Binds a new verified bank card by posting the real-name flag and identity fields with the
 * session token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 绑定认证银行卡
 */
public class BindNewAuthBankModelImpl extends CommonModel {
    public void getBindNewAuthBank(int isRealNameAuth, String realName, String idCard ,String bankCard, String mobile, String verificationCard, RequestCallback callback) {
        String url = ApiConfig.BINDNEWAUTHBANK;
        RequestParam param = getRequestParam();
        param.addToken();
        // isRealNameAuth is an int flag sent as is. The name, ID card, bank card, phone and
        // verification values follow it, and all of them go out in a single request with no checks
        // in this method.
        param.addBodyParam("isRealNameAuth", isRealNameAuth);
        param.addBodyParam("realName", realName);
        param.addBodyParam("idCard", idCard);
        param.addBodyParam("bankCard", bankCard);
        param.addBodyParam("mobile", mobile);
        param.addBodyParam("verificationCard", verificationCard);
        onPost(url, param, callback);
    }
}
