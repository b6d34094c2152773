/*
 * Callbacks for loading one dynamic's details: success delivers the ItemDynamic, failure a
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemDynamic;

public interface IDynamicDetailsView {
    void onSuccess(ItemDynamic dynamic);

    void onFailed(ResponseResult result);
}
