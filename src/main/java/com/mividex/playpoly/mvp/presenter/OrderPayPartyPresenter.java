/*
 * Loads the confirmation order for one record id through OrderPayModelImpl, parses the returned
 * JSON into an ItemConfirmationorder and passes it to an IConfirmationOrderView; failures of
 * either kind end in the view's onOrderFail.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemConfirmationorder;
import com.mividex.playpoly.mvp.model.impl.OrderPayModelImpl;
import com.mividex.playpoly.mvp.view.IConfirmationOrderView;

public class OrderPayPartyPresenter extends Presenter
{
    private IConfirmationOrderView view;
    private OrderPayModelImpl model;

    public OrderPayPartyPresenter(IConfirmationOrderView view)
    {
        this.view = view;
        model = new OrderPayModelImpl();
    }

    public void getOrderPlayParty(long recordId)
    {
        model.getOrderPayList(recordId, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    // getDataObject holds the order as a JSON string, which JsonUtils maps onto
                    // one ItemConfirmationorder before the view gets it.
                    ItemConfirmationorder results = JsonUtils.fromJson(response.getDataObject(), ItemConfirmationorder.class);
                    view.onOrderSuccess(results);
                } else
                {
                    // A server-side error is turned into a ResponseResult by the inherited
                    // onConvert and reported like any other failure.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onOrderFail(responseResult);
            }
        });
    }
}
