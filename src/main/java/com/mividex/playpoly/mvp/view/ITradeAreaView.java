/*
 * Connected-circle callbacks: success delivers a List of ItemTradeArea, and failure delivers the
 * ResponseResult for the area request.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemTradeArea;

import java.util.List;

/**
 * 连通圈 视图层
 */
public interface ITradeAreaView {
    
    void onTradeAreaSuccess(List<ItemTradeArea> data);
    void onTradeAreaFailed(ResponseResult responseResult);
}
