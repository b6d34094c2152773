/*
 * Callbacks for loading comment content, with generic names: onSuccess takes an AppraiseResult,
 * and onFailed takes a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.results.AppraiseResult;

/**
 * 获取评论内容
 */
public interface IAppraiseItemView{

    void onSuccess(AppraiseResult appraiseResult);

    void onFailed(ResponseResult responseResult);
}
