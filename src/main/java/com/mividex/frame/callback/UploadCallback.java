/*
 * Binds the upload callback base to BaseResult results. The progress, success, failure and
 * custom-error-code overrides have empty bodies, so they react only when a subclass overrides
 * them.
 */
package com.mividex.frame.callback;

import com.mividex.base.https.callback.BaseUploadCallback;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;

public class UploadCallback<T> extends BaseUploadCallback<BaseResult> {


    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean done) {

    }

    @Override
    public void onSuccess(BaseResult baseResult) {

    }

    @Override
    public void onFailed(ResponseResult result) {

    }

    @Override
    public void onCustomErrorCode(int code) {

    }

}
