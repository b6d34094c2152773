/*
 * Requests one page from ApiConfig.SCENE_LIST for a city by posting cityCode and pageNumber, with
 * no addToken call, then forwards the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class SceneListModelImpl extends CommonModel {

    public void getSceneList(String cityCode, int page, RequestCallback callback) {
        String url = ApiConfig.SCENE_LIST;
        RequestParam param = getRequestParam();
        param.addBodyParam("cityCode", cityCode);
        param.addBodyParam("pageNumber", page);
        onPost(url , param , callback );
    }
}
