/*
 * Discovery screen callbacks in two pairs: onDiscovery* handle the initial list and onLoadMore*
 * handle further pages. The load-more success also carries an int isLast with the ItemDiscovery
 * list.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemDiscovery;

import java.util.List;

/**
 * 发现界面视图层接口
 */
public interface IDiscoveryView {

    void onDiscoverySuccess(List<ItemDiscovery> discoveryList);

    void onDiscoveryFail(ResponseResult responseResult);

    void onLoadMoreSuccess(List<ItemDiscovery> discoveryList, int isLast);

    void onLoadMoreFailed(ResponseResult responseResult);
}
