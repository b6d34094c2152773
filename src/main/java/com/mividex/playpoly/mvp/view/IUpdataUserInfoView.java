/*
 * User info update callbacks: success delivers the UserInfoBean, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.UserInfoBean;

/**
 * 修改用户信息
 */
public interface IUpdataUserInfoView {

    void onUpdataUserInfoSuccess(UserInfoBean userInfoBean);

    void onUpdataUserInfoFail(ResponseResult responseResult);
}
