/*
 * Member center callbacks: success delivers an ItemMemberCenter, and failure delivers the
 * ResponseResult for the member center request.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemMemberCenter;

/**
 * 会员中心界面
 */
public interface IMemberCenterView {

    void onGetMemberCenterSuccess(ItemMemberCenter itemMemberCenter);

    void onGetMemberCenterFail(ResponseResult responseResult);

}
