/*
 * Adds a party to the favorites or removes it by posting the party id together with the session
 * token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 派对收藏或取消
 */
public class AddOrCancelPartyFavoriteModelImpl extends CommonModel {

    public void getAddOrCancelPartyFavorite(String token, long partyId, RequestCallback callback) {
        String url = ApiConfig.ADD_OR_CANCEL_PARTY_FAVORITE;
        RequestParam param = getRequestParam();
        // The token is added through addToken before the party id, and both must be set before
        // onPost sends the request.
        param.addToken();
        param.addBodyParam("partyId", partyId);
        onPost(url, param, callback);
    }
}
