/*
 * Receives a raw response string on success or a ResponseResult on failure.
 */
package com.mividex.frame.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

public interface IBaseView {

    void onSuccess(String response);

    void onFailed(ResponseResult result);

}
