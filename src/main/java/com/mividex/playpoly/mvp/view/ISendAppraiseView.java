/*
 * Comment posting callbacks: success passes nothing, and failure passes the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 发表评论
 */
public interface ISendAppraiseView {

    void onSendAppraiseSuccess();

    void onSendAppraiseFailed(ResponseResult responseResult);

}
