/*
 * Bank card unbinding callbacks: success passes a message String, and failure passes a
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 解绑授权消费银行卡视图层接口
 */
public interface IUnbindAuthBankView {

    void onUnbindAuthBankSuccess(String message);

    void onUnbindAuthBankFail(ResponseResult responseResult);
}
