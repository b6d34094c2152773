/*
 * Callbacks for publishing a dynamic: success delivers the resulting ItemDynamic, failure a
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemDynamic;

public interface ISendDynamicView {

    void onSendDynamicSuccess(ItemDynamic dynamic);

    void onSendDynamicFailed(ResponseResult result);

}
