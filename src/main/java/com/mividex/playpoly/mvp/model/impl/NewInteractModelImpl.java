/*
 * Posts to ApiConfig.NEW_INTERACT_LIST with addToken called and no other parameters, forwarding
 * the caller's callback to the inherited onPost unchanged.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class NewInteractModelImpl extends CommonModel {

    public void getNewInteract(RequestCallback callback) {
        String url = ApiConfig.NEW_INTERACT_LIST;
        RequestParam param = getRequestParam();
        param.addToken();
        onPost(url , param , callback );
    }
}
