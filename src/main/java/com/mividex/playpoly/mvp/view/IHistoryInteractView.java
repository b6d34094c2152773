/*
 * Callbacks for a paged interaction history: refresh success delivers a list with no page index,
 * load-more success adds the page index, and each has its own failure callback.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemInteract;

import java.util.List;

public interface IHistoryInteractView {
    void onRefreshSuccess(List<ItemInteract> interacts);

    void onRefreshFailed(ResponseResult result);

    void onLoadMoreSuccess(List<ItemInteract> interacts,int pageIndex);

    void onLoadMoreFailed(ResponseResult result);
}
