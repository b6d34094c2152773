/*
 * Requests payment signatures from PayModelImpl for an order and passes them to the payment view.
 * There is one method for the Alipay path and one for the WeChat Pay path, and both work the same
 * way. A successful BaseResult hands its data string to the view's success method, and any other
 * outcome ends in the view's failed method.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.PayModelImpl;
import com.mividex.playpoly.mvp.presenter.Presenter;

public class OrderPayPresenter extends Presenter {

    private IPayWechatAlipView view;

    private PayModelImpl model;

    public OrderPayPresenter(IPayWechatAlipView payView) {
        this.view = payView;
        this.model = new PayModelImpl();
    }

    /**
     * 请求支付宝支付
     *  @param orderId
     *
     */
    public void onAlipay(long orderId) {
        model.getAlipaySign(orderId, new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                // A response that arrived but is not marked successful is passed through onConvert
                // into this callback's own onFailed. The view therefore gets one failure path for
                // both server-side and request errors.
                if (result.isSuccess()) {
                    String orderInfo = result.getDataObject();
                    view.onAlipaySuccess(orderInfo);

                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onAlipayFailed(result);
            }
        });
    }

    /**
     * @param orderId
     * @param tradeType  下单类型
     */
    public void onWechatPay(long orderId, String tradeType) {
        model.getWechatPaySign(orderId, tradeType, new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    String orderInfo = result.getDataObject();
                    view.onWechatPaySuccess(orderInfo);

                } else {
                    // Same routing as the Alipay path: an unsuccessful result is converted and
                    // reported through onWechatPayFailed.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onWechatPayFailed(result);
            }
        });
    }
}
