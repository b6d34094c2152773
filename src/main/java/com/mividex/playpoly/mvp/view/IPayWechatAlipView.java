/*
 * Declares the same four Alipay and WeChat Pay callbacks as IPayView, in a separate interface: an
 * order-info String on success and a ResponseResult on failure.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 微信支付 支付宝支付 视图层
 */

public interface IPayWechatAlipView {

    void onAlipaySuccess(String orderInfo);

    void onAlipayFailed(ResponseResult responseResult);

    void onWechatPaySuccess(String orderInfo);

    void onWechatPayFailed(ResponseResult responseResult);

}
