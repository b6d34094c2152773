package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemFans;

import java.util.List;

/**
 * Fans list callbacks, with the same shape as the attention list. Refresh returns rows only, and
 * load more returns rows plus the page index.
 */
public interface IFansListView {
    /**
     * 刷新回调
     *
     * @param fans
     */
    void onRefreshFansSuccess(List<ItemFans> fans);

    /**
     * 刷新失败回调
     *
     * @param result
     */
    void onRefreshFansFailed(ResponseResult result);

    /**
     * 加载成功回调
     *
     * @param fans
     * @param pageIndex
     */
    void onLoadMoreFansSuccess(List<ItemFans> fans, int pageIndex);

    /**
     * 加载失败回调
     *
     * @param result
     */
    void onLoadMoreFansFailed(ResponseResult result);
}
