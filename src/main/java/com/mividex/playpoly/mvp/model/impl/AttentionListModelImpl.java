/*
 * Posts a page number to the ApiConfig.ATTENTION_LIST endpoint, calls addToken on the request
 * parameters, and passes the caller's callback straight to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class AttentionListModelImpl extends CommonModel {


    public void getAttentionList(int pageNumber , RequestCallback callback) {

        String url = ApiConfig.ATTENTION_LIST;
        RequestParam params = getRequestParam();
        params.addToken();
        // pageNumber is sent as given, with no range check here.
        params.addBodyParam("pageNumber",pageNumber);
        onPost(url , params , callback);

    }
}
