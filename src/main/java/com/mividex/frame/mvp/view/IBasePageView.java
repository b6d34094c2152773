/*
 * Receives refresh and load-more outcomes: raw response strings on success, a ResponseResult on
 * failure.
 */
package com.mividex.frame.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

public interface IBasePageView {

    void onRefreshSuccess(String response);

    void onRefreshFailed(ResponseResult result);

    void onLoadMoreSuccess(String response);

    void onLoadMoreFailed(ResponseResult result);

}
