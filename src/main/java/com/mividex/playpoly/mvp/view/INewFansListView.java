/*
 * Callbacks for the new-fans list: one success callback with the ItemFans list and one failure
 * callback, with no page index or load-more pair.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemFans;

import java.util.List;

public interface INewFansListView {
    /**
     * 刷新回调
     *
     * @param fans
     */
    void onNewFansListSuccess(List<ItemFans> fans);

    /**
     * 刷新失败回调
     *
     * @param result
     */
    void onNewFansListFailed(ResponseResult result);

}
