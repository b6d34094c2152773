/*
 * Submits a withdrawal request by posting the wallet id, the amount, the target bank card and the
 * whole-balance flag with the session token.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 申请提现
 */
public class ApplyForWithdrawalModelImpl extends CommonModel {

    public void getApplyForWithdrawal(String myWalletId, String extractingAmount, String bankCardId, String isAllWithdrawal, RequestCallback callback) {
        String url = ApiConfig.APPLYFORWITHDRAWAL;
        RequestParam param = getRequestParam();
        param.addToken();
        param.addBodyParam("myWalletId", myWalletId);
        // Amount and flag travel as the strings passed in, with no parsing or range check here, so
        // the caller must validate them first.
        param.addBodyParam("extractingAmount", extractingAmount);
        param.addBodyParam("bankCardId", bankCardId);
        param.addBodyParam("isAllWithdrawal", isAllWithdrawal);
        onPost(url, param, callback);
    }
}
