/*
 * Withdrawal application callbacks: success delivers an ItemApplyForWithdrawal, and failure
 * delivers the ResponseResult for the rejected request.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemApplyForWithdrawal;

/**
 * 申请提现 视图层
 */
public interface IApplyWithdrawalView {

    void onApplyWithDrawalSuccess(ItemApplyForWithdrawal itemApplyForWithdrawal);

    void onApplyWithDrawalFail(ResponseResult responseResult);
}
