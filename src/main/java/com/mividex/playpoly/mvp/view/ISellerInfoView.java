/*
 * Merchant info callbacks: success delivers an ItemSellerInfo, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;

/**
 * 获取商家信息 视图层
 */
public interface ISellerInfoView {

    void onSellerInfoSuccess(ItemSellerInfo itemSellerInfo);

    void onSellerInfoFail(ResponseResult responseResult);
}
