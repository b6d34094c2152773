/*
 * Posts new content with an image URL to ApiConfig.SEND_DYNAMIC, calls addToken, and attaches
 * location fields when an ItemLocation is given, before passing the callback to the inherited
 * onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemLocation;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class SendDynamicModelImpl extends CommonModel {

    public void sendDynamic(String content, String imgUrl, ItemLocation location, RequestCallback callback) {
        String url = ApiConfig.SEND_DYNAMIC;
        RequestParam param = getRequestParam();
        param.addToken();
        param.addBodyParam("content", content);
        param.addBodyParam("imgUrl", imgUrl);
        // A null location sends only content and imgUrl; otherwise all five location fields are
        // added, with the address under the key location and the place name under name.
        if (location != null) {
            param.addBodyParam("longitude", location.getLongitude());
            param.addBodyParam("latitude", location.getLatitude());
            param.addBodyParam("city", location.getCity());
            param.addBodyParam("name", location.getName());
            param.addBodyParam("location", location.getAddress());
        }

        onPost(url , param , callback);
    }
}
