/*
 * Callbacks for deleting a dynamic: success carries a boolean flag, failure a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

public interface IDynamicDeleteView {
    void onDeleteDynamicSuccess(boolean isSuccess);

    void onDeleteDynamicFailed(ResponseResult result);
}
