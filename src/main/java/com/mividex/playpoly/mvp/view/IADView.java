/*
 * Ad request callbacks: success receives one ItemAD, and failure receives the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemAD;

/**
 * 广告 视图层
 */
public interface IADView {

    void onADSuccess(ItemAD itemAD);

    void onADFail(ResponseResult responseResult);
}
