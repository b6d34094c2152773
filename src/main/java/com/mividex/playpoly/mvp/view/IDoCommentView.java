/*
 * Callbacks for posting a comment on a dynamic: success delivers an ItemDoComment, and failure
 * delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemDoComment;

/**
 * 动态评论
 */
public interface IDoCommentView {

    void onDoCommentSuccess(ItemDoComment doComment);

    void onDoCommentFail(ResponseResult responseResult);
}
