/*
 * Callbacks for preparing to bind a new authorized bank card: success delivers an
 * ItemPrepareBindNewAuthBank, and failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemPrepareBindNewAuthBank;

/**
 * 准备绑定新的授权消费银行卡 视图层
 */
public interface IPrepareBindNewAuthBankView {

    void onPrepareBindNewAuthBankSuccess(ItemPrepareBindNewAuthBank itemPrepareBindNewAuthBank);

    void onPrepareBindNewAuthBankFail(ResponseResult responseResult);
}
