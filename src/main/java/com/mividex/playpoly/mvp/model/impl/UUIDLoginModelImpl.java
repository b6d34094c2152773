/*
 * Logs a member in automatically by posting a member id and a uuid to ApiConfig.AUTO_LOGIN, and
 * passes the reply untouched to the callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class UUIDLoginModelImpl extends CommonModel {


    public void autoLogin(long memberId, String uuid, RequestCallback callback) {

        String url = ApiConfig.AUTO_LOGIN;
        RequestParam param = getRequestParam();
        // The server field for the member id is named id, not memberId.
        param.addBodyParam("id", memberId);
        param.addBodyParam("uuid", uuid);
        onPost(url, param, callback);
    }

}
