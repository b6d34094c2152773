/*
 * Run data callbacks in two pairs: onRunData* handle the initial list and onLoadMore* handle
 * further pages. The load-more success also passes an int count with the ItemRunData list.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemRunData;

import java.util.List;

/**
 * 跑数据
 */
public interface IRunView {

    void onRunDataSuccess(List<ItemRunData> itemRunDatas);

    void onRunDataFail(ResponseResult responseResult);

    void onLoadMoreSuccess(List<ItemRunData> itemRunDatas,int count);

    void onLoadMoreFailed(ResponseResult responseResult);
}
