/*
 * QR code check callbacks: success delivers the generic BaseResult, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;

/**
 * 二维码检测 视图层
 */
public interface IScanCodeView {

    void onScanCodeSuccess(BaseResult baseResult);

    void onScanCodeFailed(ResponseResult responseResult);
}
