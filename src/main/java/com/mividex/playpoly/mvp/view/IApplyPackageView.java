/*
 * Callbacks for applying to claim a gift package: success delivers an ItemApplyPackage, and
 * failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemApplyPackage;

/**
 * 申请领取礼包 视图层
 */
public interface IApplyPackageView {

    void onApplyPackageSuccess(ItemApplyPackage itemApplyPackage);

    void onApplyPackageFail(ResponseResult responseResult);
}
