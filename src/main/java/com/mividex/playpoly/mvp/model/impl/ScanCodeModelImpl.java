/*
 * Unlike the other models, this one takes its target URL from the caller rather than from
 * ApiConfig. The body holds only type set to APP and carries no token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 扫码请求
 */
public class ScanCodeModelImpl extends CommonModel {
    public void scanCode(String url, RequestCallback callback){
        RequestParam params=getRequestParam();
        params.addBodyParam("type","APP");
        onPost(url,params,callback);
    }
}
