/*
 * Service fee query callbacks: success delivers an ItemServiceMessage, and failure delivers the
 * ResponseResult for the fee query.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemServiceMessage;

/**
 * 查询服务费 视图层
 */
public interface IServiceMessageView {

    void onServiceMessageSuccess(ItemServiceMessage itemServiceMessage);

    void onServiceMessageFail(ResponseResult responseResult);
}
