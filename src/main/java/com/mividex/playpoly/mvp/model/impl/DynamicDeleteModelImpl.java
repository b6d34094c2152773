/*
 * Posts an item id under the key photoAlbumId to ApiConfig.DELETE_DYNAMIC, calls addToken, and
 * passes the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class DynamicDeleteModelImpl extends CommonModel {

    /**
     * id is sent unchecked, so zero or negative values reach the server as given.
     */
    public void deleteDynamic(int id, RequestCallback callback) {

        String url = ApiConfig.DELETE_DYNAMIC;
        RequestParam param = getRequestParam();
        param.addBodyParam("photoAlbumId", id);
        param.addToken();
        onPost(url , param , callback );
    }
}
