/*
 * Callbacks TodayPartyPresenter calls: success with the parsed ItemTodayParty list, failure with a
 * ResponseResult for both rejected and failed requests.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemTodayParty;

import java.util.List;

public interface ITodayPartyView {

    void onTodayPartySuccess(List<ItemTodayParty> itemTodayParties);


    void onTodayPartyFailed(ResponseResult result);
}
