/*
 * Balance detail callbacks in two pairs: onBalanceDetails* handle the initial list and onLoadMore*
 * handle further pages. The load-more success also passes an int isLast alongside the
 * ItemBalanceDetaik list.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemBalanceDetaik;

import java.util.List;

/**
 * 余额明细
 */
public interface IBalanceDetailsView{

    void onBalanceDetailsSuccess(List<ItemBalanceDetaik> itemBalanceDetails);

    void onBalanceDetailsFail(ResponseResult responseResult);

    void onLoadMoreSuccess(List<ItemBalanceDetaik> itemBalanceDetails,int isLast);

    void onLoadMoreFailed(ResponseResult responseResult);

}
