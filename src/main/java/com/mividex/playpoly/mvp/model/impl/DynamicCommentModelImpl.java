/*
 * Posts a new comment on an item to ApiConfig.COMMENT_DYNAMIC, optionally as a reply to an earlier
 * comment, and passes the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class DynamicCommentModelImpl extends CommonModel {

    public void commentDynamic(int id, String comment,int commentId, RequestCallback callback) {

        String url = ApiConfig.COMMENT_DYNAMIC;
        RequestParam param = getRequestParam();
        param.addBodyParam("photoAlbumId", id);
        param.addBodyParam("comment", comment);
        // Only a positive commentId marks a reply; 0 or a negative value such as -1 leaves out
        // replyPhotoAlbumCommentId, so the body holds just photoAlbumId and comment.
        if (commentId > 0){
            param.addBodyParam("replyPhotoAlbumCommentId", commentId);
        }

        param.addToken();
        onPost(url , param , callback );

    }
}
