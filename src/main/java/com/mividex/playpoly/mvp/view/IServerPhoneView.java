/*
 * Customer-service phone callbacks: success delivers an ItemServicePhone, and failure delivers the
 * ResponseResult for the phone lookup.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemServicePhone;

/**
 * 获取客服电话 视图层
 */
public interface IServerPhoneView {

    void onServerPhoneSuccess(ItemServicePhone itemServicePhone);

    void onServerPhoneFail(ResponseResult responseResult);
}
