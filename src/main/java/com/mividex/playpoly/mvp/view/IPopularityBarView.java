/*
 * Callbacks for one popularity-bar request: success carries the ItemPopularityBar list, failure a
 * ResponseResult, with no paging or page index.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemPopularityBar;

import java.util.List;

public interface IPopularityBarView {
    /**
     * 成功回调
     *
     * @param popularityBars
     */
    void onPopularityBarSuccess(List<ItemPopularityBar> popularityBars);

    /**
     * 失败回调
     *
     * @param result
     */
    void onPopularityBarFailed(ResponseResult result);

}
