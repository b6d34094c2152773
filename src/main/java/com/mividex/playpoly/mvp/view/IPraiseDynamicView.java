/*
 * Dynamic praise callbacks: success passes only a boolean praise flag, and failure passes a
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 点赞动态
 */
public interface IPraiseDynamicView {

    void onPraiseSuccess(boolean praise);

    void onPraiseFailed(ResponseResult responseResult);
}
