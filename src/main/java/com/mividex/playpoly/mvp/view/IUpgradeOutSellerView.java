/*
 * Callbacks for upgrading to an off-site guide: success passes a String, and failure passes the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 升级为场外导购
 */
public interface IUpgradeOutSellerView {

    void onUpgradeOutSellerSuccess(String upgradeOutSellerStr);

    void onUpgradeOutSellerFail(ResponseResult responseResult);
}
