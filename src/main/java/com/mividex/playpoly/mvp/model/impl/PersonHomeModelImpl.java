/*
 * Requests another member's profile information. The token is always sent, and the member is
 * identified by a numeric id, a uuid, or both.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PersonHomeModelImpl extends CommonModel {

    public void getPersonInfo(long userId, String uuId, RequestCallback callback) {
        String url = ApiConfig.PERSON_INFO;
        RequestParam params = getRequestParam();
        params.addToken();
        // Each identifier is optional. With userId 0 and uuId "a1", only otherMemberUUID is sent;
        // with both set, both are sent; with neither set, only the token is posted.
        if (userId > 0)
            params.addBodyParam("otherMemberId", userId);
        if (!EmptyUtils.isEmpty(uuId))
            params.addBodyParam("otherMemberUUID", uuId);
        onPost(url, params, callback);
    }
}
