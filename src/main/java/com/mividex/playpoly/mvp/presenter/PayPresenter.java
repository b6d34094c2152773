/*
 * Asks the server, through PayModelImpl, for the signed order string that starts a payment for an
 * order id, in two variants, onAlipay and onWechatPay. Each passes the string from getDataObject
 * to the view, and each has its own failure callback on IPayView.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.PayModelImpl;
import com.mividex.playpoly.mvp.view.IPayView;

public class PayPresenter extends Presenter
{
    private IPayView view;
    private PayModelImpl model;

    public PayPresenter(IPayView view)
    {
        this.view = view;

        model = new PayModelImpl();
    }

    public void onAlipay(long orderId)
    {

        model.getAlipaySign(orderId, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    // The payload is not parsed here; the view receives it exactly as the response
                    // holds it.
                    String orderInfo = response.getDataObject();

                    view.onAlipaySuccess(orderInfo);

                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onAlipayFailed(responseResult);
            }
        });

    }


    /**
     * Unlike onAlipay, this variant also sends orderTypeCode to the model along with the order id.
     */
    public void onWechatPay(long orderId, String orderTypeCode)
    {
        model.getWechatPaySign(orderId, orderTypeCode, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    String orderInfo = response.getDataObject();

                    view.onWechatPaySuccess(orderInfo);

                } else
                {
                    // Server errors go through onConvert and then onWechatPayFailed, the same as
                    // request failures.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onWechatPayFailed(responseResult);
            }
        });
    }
}
