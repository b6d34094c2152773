/*
 * Crazy party list callbacks: success delivers a List of ItemCrazyParty, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemCrazyParty;

import java.util.List;

/**
 * 疯狂派对
 */
public interface ICrazyPartyView {

    void onCrazyPartySuccess(List<ItemCrazyParty> itemCrazyParties);

    void onCrazyPartyFailed(ResponseResult responseResult);
}
