/*
 * Posts an item id and a new type value to ApiConfig.CHANGE_DYNAMIC_TYPE, calls addToken, and
 * passes the callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class DynamicTypeModelImpl extends CommonModel {

    public void setDynamicType(int id, int type, RequestCallback callback) {

        String url = ApiConfig.CHANGE_DYNAMIC_TYPE;
        RequestParam param = getRequestParam();
        param.addBodyParam("photoAlbumId", id);
        // type is forwarded as an int, with no check against allowed values.
        param.addBodyParam("type", type);
        param.addToken();
        onPost(url , param , callback );
    }
}
