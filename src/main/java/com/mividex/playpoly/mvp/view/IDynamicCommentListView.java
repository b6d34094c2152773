/*
 * Callbacks for loading more dynamic comments: success delivers a page of comments with its page
 * index, failure a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;

import java.util.List;

public interface IDynamicCommentListView {

    void onLoadMoreSuccess(List<ItemDynamicComment> comments,int pageIndex);

    void onLoadMoreFailed(ResponseResult result);
}
