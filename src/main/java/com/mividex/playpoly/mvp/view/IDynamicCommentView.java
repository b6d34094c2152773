/*
 * Callbacks for posting a comment: success delivers the resulting ItemDynamicComment, failure a
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;

public interface IDynamicCommentView {

    void onCommentSuccess(ItemDynamicComment comment);

    void onCommentFailed(ResponseResult result);
}
