/*
 * Withdrawal preparation callbacks: success delivers an ItemPrepareforwithdrawal, and failure
 * delivers the ResponseResult for the preparation step.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemPrepareforwithdrawal;

/**
 * 准备提现 视图层
 */
public interface IPrepareforWithdawalView {

    void onPreparForWithdaralSuccess(ItemPrepareforwithdrawal itemPrepareforwithdrawal);

    void onPreparForWithdaralFail(ResponseResult responseResult);
}
