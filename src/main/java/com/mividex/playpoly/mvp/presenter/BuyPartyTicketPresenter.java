/*
 * Places a party ticket order through BuyPartyTicketModelImpl and reports the outcome to
 * IBuyPartyTicketView. All eight order values, including the token, the coupon ids and both
 * amounts, are forwarded as given, and this class computes nothing from them. When the success
 * flag is set, an ItemBuyPartyTickets is parsed from the data object. Every failure goes to
 * onBusPartyTicketFail and then shows the server message as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemBuyPartyTickets;
import com.mividex.playpoly.mvp.model.impl.BuyPartyTicketModelImpl;
import com.mividex.playpoly.mvp.view.IBuyPartyTicketView;

/**
 * 说明：派对购票
 */

public class BuyPartyTicketPresenter extends Presenter {

    private IBuyPartyTicketView view;

    private BuyPartyTicketModelImpl model;

    public BuyPartyTicketPresenter(IBuyPartyTicketView ticketView) {
        this.view = ticketView;

        model = new BuyPartyTicketModelImpl();
    }

    public void getBuyPartyTicket(String token, long partyId, long consumeDate, int buyNum, String myCouponIds, double couponAmount, double payableAmount, int orderFrom) {
        model.getBuyPartyTicketList(token, partyId, consumeDate, buyNum, myCouponIds, couponAmount, payableAmount, orderFrom, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The parsed order is passed to the view without a null check.
                    ItemBuyPartyTickets itemBuyPartyTickets = JsonUtils.fromJson(result.getDataObject(), ItemBuyPartyTickets.class);
                    view.onBusPartyTicketSuccess(itemBuyPartyTickets);
                } else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // The view is told first and the toast appears afterwards; a server rejection
                // reaches here through onConvert, so it is toasted too.
                view.onBusPartyTicketFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
