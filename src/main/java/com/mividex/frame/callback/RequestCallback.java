/*
 * Fixes the request callback base to BaseResult payloads. Its success, failure, finish and
 * custom-error-code handlers have empty bodies, so they do nothing unless a subclass overrides
 * them.
 */
package com.mividex.frame.callback;

import com.mividex.base.https.callback.BaseRequestCallback;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;

/**
 *
 *       作用：请求任务回调
 */
public class RequestCallback<T> extends BaseRequestCallback<BaseResult> {

    @Override
    public void onSuccess(BaseResult baseResult) {

    }

    @Override
    public void onFailed(ResponseResult result) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCustomErrorCode(int code) {

    }

}
