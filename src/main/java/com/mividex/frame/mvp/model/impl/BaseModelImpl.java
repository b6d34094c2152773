/*
 * A base model that sends every request through HttpsUtils after letting the subclass add shared
 * parameters. httpsRequest picks GET or POST, runs onConfigCommonParams on the params, then passes
 * their map and the callback to HttpsUtils.
 */
package com.mividex.frame.mvp.model.impl;

import com.mividex.base.https.utils.HttpsUtils;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.frame.mvp.model.IBaseModel;
import com.mividex.frame.mvp.model.params.BaseRequestParams;

/**
 * 网络请求model基类：method 1 为GET，2 为POST
 */
public abstract class BaseModelImpl implements IBaseModel {

    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    @Override
    public void httpsRequest(int method, String url, BaseRequestParams paramsEntity, RequestCallback callback) {
        // A null params object is replaced so the common parameters still have somewhere to go.
        if (paramsEntity == null) paramsEntity = new BaseRequestParams();
        // 添加公共参数
        onConfigCommonParams(paramsEntity);
        // Only METHOD_GET gives a GET. Any other value, including 0 or 3, is sent as POST.
        if (method == METHOD_GET) {
            HttpsUtils.getInstance().get(url, paramsEntity.getBodyParams(), callback);
        } else {
            HttpsUtils.getInstance().post(url, paramsEntity.getBodyParams(), callback);
        }
    }

    /**
     * 配置公共参数
     *
     * @param params
     */
    public abstract void onConfigCommonParams(BaseRequestParams params);
}
