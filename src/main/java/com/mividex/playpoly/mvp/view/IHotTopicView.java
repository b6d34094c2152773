/*
 * Callbacks for one hot-topic request: success carries the ItemHotTopic list, failure a
 * ResponseResult, with no paging or page index.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemHotTopic;

import java.util.List;

public interface IHotTopicView {

    /**
     * 成功回调
     *
     * @param hotTopics
     */
    void onHotTopicSuccess(List<ItemHotTopic> hotTopics);

    /**
     * 失败回调
     *
     * @param result
     */
    void onHotTopicFailed(ResponseResult result);


}
