/*
 * Posts a mobile number under mobileNo to ApiConfig.SEARCH_MEMBER, calls addToken first, and hands
 * the caller's callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class SearchResultModelImpl extends CommonModel {


    public void searchMember(String mobileNo, RequestCallback callback) {

        String url = ApiConfig.SEARCH_MEMBER;
        RequestParam param = getRequestParam();
        param.addToken();
        param.addBodyParam("mobileNo", mobileNo);
        onPost(url , param , callback );
    }
}
