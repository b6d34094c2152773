/*
 * Callbacks for toggling a party favorite: adding and cancelling share onAddpartyFavoriteSuccess
 * with an ItemAddorCancelPartyFacorite, and failure gets the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemAddorCancelPartyFacorite;

/**
 * 添加/取消 收藏的派对
 */
public interface IAddorCancelPartyFavoriteView {

    void onAddpartyFavoriteSuccess(ItemAddorCancelPartyFacorite itemAddcancelPartyFacorite);

    void onAddpartyFavoriteFail(ResponseResult responseResult);
}
