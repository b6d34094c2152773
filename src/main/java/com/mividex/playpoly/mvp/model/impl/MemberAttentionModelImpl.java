/*
 * Follows or unfollows another member. Both methods post the same body, the target member id under
 * attentionMemberId plus the token from addToken, and differ only in the URL they use. A change to
 * the field names or the token handling must therefore be made in both methods.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class MemberAttentionModelImpl extends CommonModel {

    public void addAttention(int toMemberId, RequestCallback callback) {
        String url = ApiConfig.ADD_ATTEMTION;
        RequestParam params = getRequestParam();
        params.addBodyParam("attentionMemberId", toMemberId);
        params.addToken();
        onPost(url, params, callback);
    }

    public void cancelAttention(int toMemberId, RequestCallback callback) {
        String url = ApiConfig.CANCEL_ATTEMTION;
        RequestParam params = getRequestParam();
        params.addBodyParam("attentionMemberId", toMemberId);
        params.addToken();
        onPost(url, params, callback);
    }
}
