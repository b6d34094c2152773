package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemFans;

import java.util.List;

/**
 * Callbacks for the attention list, which uses the same entity as the fans list. Refresh results
 * carry no page index, but load-more results do.
 */
public interface IAttentionListView {
    /**
     * 刷新回调
     *
     * @param attentions
     */
    void onRefreshAttentionSuccess(List<ItemFans> attentions);

    /**
     * 刷新失败回调
     *
     * @param result
     */
    void onRefreshAttentionFailed(ResponseResult result);

    /**
     * 加载成功回调
     *
     * @param attentions
     * @param pageIndex
     */
    void onLoadMoreAttentionSuccess(List<ItemFans> attentions, int pageIndex);

    /**
     * 加载失败回调
     *
     * @param result
     */
    void onLoadMoreAttentionFailed(ResponseResult result);
}
