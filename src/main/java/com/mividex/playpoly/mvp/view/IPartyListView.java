package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemParty;

import java.util.List;

/**
 * Paged party list. Refresh returns rows only, and load more also returns the page index so the
 * caller can track paging.
 */
public interface IPartyListView {

    /**
     * 刷新成功回调
     *
     * @param parties
     */
    void onRefreshSuccess(List<ItemParty> parties);

    /**
     * 刷新失败回调
     *
     * @param result
     */
    void onRefreshFailed(ResponseResult result);

    /**
     * 加载更多成功回调
     *
     * @param parties
     * @param pageIndex
     */
    void onLoadMoreSuccess(List<ItemParty> parties, int pageIndex);

    /**
     * 加载更多失败回调
     *
     * @param result
     */
    void onLoadMoreFailed(ResponseResult result);
}
