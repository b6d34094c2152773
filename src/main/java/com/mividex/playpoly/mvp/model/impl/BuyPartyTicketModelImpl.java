/*
 * Places a party ticket order by posting the token, party, date, quantity, chosen coupons and the
 * amounts already worked out by the caller.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 购买派对门票接口
 */
public class BuyPartyTicketModelImpl extends CommonModel {
    public void getBuyPartyTicketList(String token, long partyId, long consumeDate, int buyNum,String myCouponIds ,double couponAmount,double payableAmount,int orderFrom, RequestCallback callback) {
        String url = ApiConfig.BUYPARTYTICKETS;
        RequestParam param = getRequestParam();
        param.addBodyParam("token", token);
        param.addBodyParam("partyId", partyId);
        // consumeDate is a long sent unchanged, so any conversion to a date format must happen
        // before this call.
        param.addBodyParam("consumeDate", consumeDate);
        param.addBodyParam("buyNum", buyNum);
        param.addBodyParam("myCouponIds", myCouponIds);
        // Both amounts are doubles that this method only forwards, so it does not recompute or
        // compare them with buyNum or the coupons.
        param.addBodyParam("couponAmount", couponAmount);
        param.addBodyParam("payableAmount", payableAmount);
        param.addBodyParam("orderForm", orderFrom);

        onPost(url , param , callback);
    }
}
