/*
 * Member info callbacks: success delivers an ItemMemberInfo, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemMemberInfo;

/**
 * 获取会员信息
 */
public interface IMemberInfoView {

    void onMemberInfoSuccess(ItemMemberInfo memberInfo);

    void onMemberInfoFail(ResponseResult responseResult);
}
