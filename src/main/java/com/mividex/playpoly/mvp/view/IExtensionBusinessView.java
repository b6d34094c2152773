/*
 * Callbacks for the promotion business flow: success delivers an ItemExtensionBusiness, and
 * failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemExtensionBusiness;

/**
 * 获取推广业务流程 视图层
 */
public interface IExtensionBusinessView {

    void onBusinessSuccess(ItemExtensionBusiness itemExtensionBusiness);

    void onBusinessFail(ResponseResult responseResult);
}
