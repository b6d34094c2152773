/*
 * Guess-you-like callbacks: success delivers a single ItemGuessLike rather than a list, and
 * failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemGuessLike;

/**
 * 猜你喜欢 视图层
 */
public interface IGuessLikeView {

    void onGuessLikeSuccess(ItemGuessLike itemGuessLike);

    void onGuessLikeFail(ResponseResult responseResult);

}
