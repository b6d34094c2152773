/*
 * Nearby bar and venue callbacks: success delivers a List of ItemNearbyBar, and failure delivers
 * the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemNearbyBar;

import java.util.List;

/**
 * 周边酒吧/地点
 */
public interface INearbyBarView {

    void onNearBySuccess(List<ItemNearbyBar> data);
    void onNearbyBarFailed(ResponseResult responseResult);
}
