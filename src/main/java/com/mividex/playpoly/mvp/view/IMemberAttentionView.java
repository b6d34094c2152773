/*
 * Follow and unfollow callbacks: following succeeds with an ItemFans, and unfollowing succeeds
 * with only a boolean isRefresh. Each failure passes a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemFans;

/**
 * 关注会员 视图层
 */
public interface IMemberAttentionView {

    void onAddAttentionSuccess(ItemFans itemFans);

    void onAddAttentionFailed(ResponseResult responseResult);

    void onCancelAttentionSuccess(boolean isRefresh);

    void onCancelAttentionFailed(ResponseResult responseResult);
}
