/*
 * Merchant favorite callbacks: success delivers an ItemMerchantFavorite, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemMerchantFavorite;

public interface IMerchantFavoriteView {

    void onFavoriteSuccess(ItemMerchantFavorite itemMerchantFavorite);

    void onFavoriteFail(ResponseResult responseResult);
}
