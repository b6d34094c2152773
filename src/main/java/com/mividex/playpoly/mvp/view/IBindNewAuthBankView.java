/*
 * Callbacks for binding a new authorized bank card: success delivers an ItemBindNewAuthBank, and
 * failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemBindNewAuthBank;

/**
 * 绑定新的授权消费银行卡 视图层
 */
public interface IBindNewAuthBankView {

    void onBindNewAuthBankSuccess(ItemBindNewAuthBank itemBindNewAuthBank);

    void onBindNewAuthBankFail(ResponseResult responseResult);
}
