/*
 * Fetches the service phone list through the onPost overload that takes no RequestParam, so this
 * code adds no body fields and no token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;

public class ServicePhoneModelImpl extends CommonModel {
    /**
     * 获取服务电话列表
     *
     * @param callback
     */
    public void getServicePhoneList(RequestCallback callback) {
        String url = ApiConfig.GETSERVICEPHONE;
        onPost(url, callback);
    }

}
