/*
 * Fetches details for one item by posting its id as photoAlbumId to ApiConfig.DYNAMIC_DETAILS,
 * calling addToken, and handing the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class DynamicDetailsModelImpl extends CommonModel {

    public void getDynamicDetails(int id, RequestCallback callback) {

        String url = ApiConfig.DYNAMIC_DETAILS;
        RequestParam param = getRequestParam();
        param.addBodyParam("photoAlbumId", id);
        param.addToken();
        onPost(url , param , callback );
    }
}
