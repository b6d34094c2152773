/*
 * Feedback submission callbacks: success delivers a plain String, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 意见反馈 视图层
 */
public interface IFeedBackView {

    void onFeedBackSuccess(String feedBackStr);

    void onFeedBackFail(ResponseResult responseResult);
}
