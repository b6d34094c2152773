/*
 * Dynamic list callbacks in two pairs: onRefresh* handle reloading the list and onLoadMore* handle
 * further pages. The load-more success also passes an int isLast with the ItemDynamic list.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemDynamic;

import java.util.List;

/**
 * 动态列表
 */
public interface IDynamicListView {

    void onRefreshSuccess(List<ItemDynamic> itemDynamics);

    void onRefreshFailed(ResponseResult responseResult);

    void onLoadMoreSuccess(List<ItemDynamic> itemDynamics, int isLast);

    void onLoadMoreFailed(ResponseResult responseResult);
}
