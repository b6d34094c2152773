/*
 * Callbacks for a change request: success carries a boolean flag, failure a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

public interface IDynamicTypeView {
    void onChangeSuccess(boolean isSuccess);

    void onChangeFailed(ResponseResult result);
}
