/*
 * Fetches the user's bound, verified bank cards, and the session token is the only parameter this
 * method adds.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 获取已绑定认证银行卡
 */

public class AuthBankModelImpl extends CommonModel {

    public void getAuthBank(RequestCallback callback) {
        String url=ApiConfig.FINDMEMBERAUTHBANK;
        RequestParam param =getRequestParam();
        param.addToken();
        onPost(url, param , callback);
    }
}
