/*
 * Requests one page of comments for an item by posting its id and page number to
 * ApiConfig.COMMENT_DYNAMIC_LIST, then passes the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class DynamicCommentListModelImpl extends CommonModel {

    public void commentList(int id, int page, RequestCallback callback) {
        String url = ApiConfig.COMMENT_DYNAMIC_LIST;
        RequestParam param = getRequestParam();
        // id is sent as photoAlbumId and page as pageNumber, and addToken is called after both.
        param.addBodyParam("photoAlbumId", id);
        param.addBodyParam("pageNumber", page);
        param.addToken();
        onPost(url , param , callback );
    }
}
