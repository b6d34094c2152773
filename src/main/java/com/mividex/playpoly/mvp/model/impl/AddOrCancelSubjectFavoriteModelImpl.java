/*
 * Adds a subject to the favorites or removes it by posting the subject id together with the
 * session token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 专题收藏或取消
 */
public class AddOrCancelSubjectFavoriteModelImpl extends CommonModel {

    public void getAddOrCancelSubjectFavorite(String token, long subjectId, RequestCallback callback) {
        String url = ApiConfig.ADD_OR_CANCEL_SUBJECTFAVORITE;
        RequestParam param = getRequestParam();
        // The token is added through addToken, and the subjectId names which subject changes
        // state.
        param.addToken();
        param.addBodyParam("subjectId",subjectId);
        onPost(url, param, callback);
    }
}
