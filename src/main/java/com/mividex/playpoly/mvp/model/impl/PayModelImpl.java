/*
 * Fetches a payment signature for an order, with one method for Alipay and one for WeChat Pay,
 * each posting to its own URL. Both methods send orderId together with the token from addToken.
 * The WeChat call also sends tradeType exactly as given. Neither method checks orderId, so any
 * long value, including 0, is posted.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 支付相关
 */
public class PayModelImpl extends CommonModel {

    /**
     * 获取支付宝支付签名
     * @param orderId
     * @param callback
     */
    public void getAlipaySign(long orderId,RequestCallback callback){
        String url= ApiConfig.ALIPAY_SIGN;
        RequestParam params=getRequestParam();
        params.addBodyParam("orderId",orderId);
        params.addToken();
        onPost(url,params,callback);
    }


    /**
     * 获取微信支付签名
     * @param orderId
     * @param callback
     */
    public void getWechatPaySign(long orderId,String tradeType, RequestCallback callback){
        String url= ApiConfig.WECHAT_PAY_SIGN;
        RequestParam params=getRequestParam();
        params.addToken();
        params.addBodyParam("orderId",orderId);
        params.addBodyParam("tradeType",tradeType);
        onPost(url,params,callback);
    }
}
