/*
 * Requests one page from ApiConfig.SCENE_PERSON_LIST for a merchant by posting the long merchantId
 * and pageNumber without addToken, and passes the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class ScenePersonListModelImpl extends CommonModel {

    public void getScenePersonList(long merchantId, int page, RequestCallback callback) {
        String url = ApiConfig.SCENE_PERSON_LIST;
        RequestParam param = getRequestParam();
        param.addBodyParam("merchantId", merchantId);
        param.addBodyParam("pageNumber", page);
        onPost(url , param , callback );
    }
}
