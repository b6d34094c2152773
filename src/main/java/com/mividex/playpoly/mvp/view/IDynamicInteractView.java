/*
 * Callbacks for the interaction red-dot count: success delivers a DynamicCountResult, and failure
 * delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.results.DynamicCountResult;

/**
 * 互动信息红点
 */
public interface IDynamicInteractView {

    void onInteractCountSuccess(DynamicCountResult dynamicCountResult);

    void onInteractCountFailed(ResponseResult responseResult);
}
