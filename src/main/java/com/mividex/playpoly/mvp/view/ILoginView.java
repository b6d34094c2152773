/*
 * Login callbacks; unlike the ResponseResult-based views, neither outcome passes an argument.
 */
package com.mividex.playpoly.mvp.view;

/**
 * 验证码登录密码登录 视图层
 */
public interface ILoginView {

    void onLoginSuccess();

    void onLoginFailed();
}
