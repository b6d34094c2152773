/*
 * Wallet callbacks: success delivers an ItemMyWallet, and failure delivers the ResponseResult for
 * the wallet request.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemMyWallet;

/**
 * 获取我的钱包
 */
public interface IMyWalletView {
    void onMyWalletSuccess(ItemMyWallet itemMyWallet);

    void onMyWalletFail(ResponseResult responseResult);
}
