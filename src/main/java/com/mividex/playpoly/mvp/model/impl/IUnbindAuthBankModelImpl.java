/*
 * Unbinds one verified bank card by posting its bankAuthId with the session token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 解除绑定认证银行卡
 */
public class IUnbindAuthBankModelImpl extends CommonModel {

    public void getUnbindAuthBank(long bankAuthId,RequestCallback callback) {
        String url=ApiConfig.UNBINDMEMBERAUTHBANK;
        RequestParam param =getRequestParam();
        param.addToken();
        // The id is a long, matching the card records that the bound-card request returns.
        param.addBodyParam("bankAuthId", bankAuthId);
        onPost(url, param , callback);
    }
}
