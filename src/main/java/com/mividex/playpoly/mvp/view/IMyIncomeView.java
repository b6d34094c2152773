/*
 * Income callbacks covering service fees and promotion commission: success delivers an
 * ItemMyCommission, and failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemMyCommission;

/**
 * 服务费或推广返佣等我的收入 视图层
 */
public interface IMyIncomeView {

    void onMyIncomeSuccess(ItemMyCommission itemMyCommission);

    void onMyIncomeFail(ResponseResult responseResult);
}
