/*
 * Promotion list callbacks in two pairs: onExtensionList* handle the initial list and onLoadMore*
 * handle further pages. The load-more success passes an extra int named number, where the other
 * paged views in this package pass isLast or count.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemExtensionList;

import java.util.List;

/**
 * 推广列表 视图层
 */
public interface IExtensionListView {

    void onExtensionListSuccess(List<ItemExtensionList> itemExtensionLists);

    void onExtensionListFail(ResponseResult responseResult);

    void onLoadMoreSuccess(List<ItemExtensionList> itemExtensionLists,int number);

    void onLoadMoreFailed(ResponseResult responseResult);

}
