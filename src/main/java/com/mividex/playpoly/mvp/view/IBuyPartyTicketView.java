/*
 * Party ticket purchase callbacks: success delivers an ItemBuyPartyTickets, and failure delivers
 * the ResponseResult for the purchase.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemBuyPartyTickets;

/**
 * 购买派对门票
 */
public interface IBuyPartyTicketView {

    void onBusPartyTicketSuccess(ItemBuyPartyTickets itemBuyPartyTickets);

    void onBusPartyTicketFail(ResponseResult responseResult);
}
