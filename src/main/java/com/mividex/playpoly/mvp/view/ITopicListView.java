package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemTopic;

import java.util.List;

/**
 * Fed by TopicListPresenter. The load-more page index is the server's current page, and load-more
 * failures already show a toast, so showing the message again would repeat it.
 */
public interface ITopicListView {

    /**
     * 刷新成功回调
     *
     * @param results
     */
    void onRefreshSuccess(List<ItemTopic> results);

    /**
     * 刷新失败回调
     *
     * @param result
     */
    void onRefreshFailed(ResponseResult result);

    /**
     * 加载更多成功回调
     *
     * @param results
     * @param pageIndex
     */
    void onLoadMoreSuccess(List<ItemTopic> results, int pageIndex);

    /**
     * 加载更多失败回调
     *
     * @param result
     */
    void onLoadMoreFailed(ResponseResult result);
}
