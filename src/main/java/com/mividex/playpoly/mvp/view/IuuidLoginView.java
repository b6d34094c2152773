package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 万能登录View和资源类
 */

public interface IuuidLoginView {

    //登录成功
    void onLoginSuccess(String result);
    //登录失败
    void onLoginFail(ResponseResult responseResult);
}
