/*
 * Posts a comment id to ApiConfig.DELETE_DYNAMIC_COMMENT, calls addToken after adding the body
 * parameter, and hands the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class DynamicCommentDeleteModelImpl extends CommonModel {

    public void deleteComment(int id, RequestCallback callback) {

        String url = ApiConfig.DELETE_DYNAMIC_COMMENT;
        RequestParam param = getRequestParam();
        // The id is sent under the key photoAlbumCommentId.
        param.addBodyParam("photoAlbumCommentId", id);
        param.addToken();
        onPost(url , param , callback );
    }
}
