/*
 * Callbacks for toggling a subject favorite: adding and cancelling share one success method taking
 * an ItemAddOrCancelSubjectFavorite, and one failure method taking a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemAddOrCancelSubjectFavorite;

/**
 * 添加/取消 收藏的专题
 */
public interface IAddOrCancelSubjectFavoriteView {

    void onAddOrCancelSubjectFavoriteSuccess(ItemAddOrCancelSubjectFavorite itemAddOrCancelSubjectFavorite);

    void onAddOrCancelSubjectFavoriteFail(ResponseResult responseResult);
}
