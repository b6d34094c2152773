/*
 * Callbacks for checking which gift packages can be claimed: success delivers a List of
 * ItemAccessPackage entries, and failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemAccessPackage;

import java.util.List;

/**
 * 查询是否可以领取礼包 视图层
 */
public interface IAccessPackageView {

    void onAccessPackageSuccess(List<ItemAccessPackage> itemAccessPackage);

    void onAccessPackageFail(ResponseResult responseResult);
}
