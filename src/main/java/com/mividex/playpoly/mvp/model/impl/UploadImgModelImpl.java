/*
 * Posts a single OkHttp multipart part to ApiConfig.UPLOADINM under the body key file, and leaves
 * all handling of the reply to the RequestCallback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

import okhttp3.MultipartBody;

public class UploadImgModelImpl extends CommonModel {
    public void UploadImg(MultipartBody.Part file, RequestCallback callback) {
        String url = ApiConfig.UPLOADINM;
        RequestParam param = getRequestParam();
        param.addBodyParam("file", file);
        onPost(url, param, callback);

    }
}
