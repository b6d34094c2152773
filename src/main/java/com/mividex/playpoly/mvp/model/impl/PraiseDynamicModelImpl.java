/*
 * Likes a dynamic item by posting the token and the item id to the PRAISE_DYNAMIC URL.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PraiseDynamicModelImpl extends CommonModel {

    public void praiseDynamic(int dynamicId, RequestCallback callback) {
        String url = ApiConfig.PRAISE_DYNAMIC;
        RequestParam params = getRequestParam();
        params.addToken();
        // The id is sent under the field name photoAlbumId, so the server field name does not
        // match the argument name dynamicId.
        params.addBodyParam("photoAlbumId", dynamicId);
        onPost(url, params, callback);
    }
}
