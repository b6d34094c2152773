/*
 * Sends the logout request, with a fresh parameter set holding only the token added by addToken,
 * to the LOGIN_OUT URL through the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class LoginOutModelImpl extends CommonModel {

    public void loginOut(RequestCallback callback) {
        String url = ApiConfig.LOGIN_OUT;
        RequestParam params = getRequestParam();
        params.addToken();
        onPost(url, params, callback);
    }
}
