/*
 * Logout callbacks; neither the success method nor the failure method passes any argument.
 */
package com.mividex.playpoly.mvp.view;

/**
 * 退出登录 视图层
 */
public interface ILoginOutView {

    void onLoginOutSuccess();

    void onLoginOutFailed();
}
