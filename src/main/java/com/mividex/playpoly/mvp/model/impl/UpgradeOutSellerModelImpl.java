/*
 * Posts to ApiConfig.UPGRADEOUTSELLER with no arguments of its own; the only body field is the
 * token that RequestParam.addToken reads from saved login data.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class UpgradeOutSellerModelImpl extends CommonModel {

    public void getUpgradeOutSeller(RequestCallback callback) {

        String url = ApiConfig.UPGRADEOUTSELLER;
        RequestParam param = getRequestParam();
        param.addToken();
        onPost(url, param, callback);
    }
}
