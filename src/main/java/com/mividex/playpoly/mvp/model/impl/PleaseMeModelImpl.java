/*
 * Requests the list for the given type by posting only type to the PLEASEME URL. No token is
 * added, unlike most models in this package.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PleaseMeModelImpl extends CommonModel {
    /**
     * 获取请我列表
     *
     * @param type
     * @param callback
     */
    public void getPleaseMeList(int type, RequestCallback callback) {
        String url = ApiConfig.PLEASEME;
        RequestParam param = getRequestParam();
        param.addBodyParam("type", type);
        onPost(url, param, callback);
    }
}
