/*
 * Callbacks for the list of bound authorized bank cards: success delivers the cards as a List of
 * ItemGetBankCar, and failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemGetBankCar;

import java.util.List;

/**
 * 已绑定的授权消费银行卡列表视图层接口
 */
public interface IAuthBankView {

    void onAuthBankSuccess(List<ItemGetBankCar> authBanks);

    void onAuthBankFail(ResponseResult responseResult);
}
