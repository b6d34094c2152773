/*
 * Logs the user out on the server and then tears down local session state, whatever the server
 * answers. Both callback paths call clearUserInfo, which starts the EaseHelper logout, shows a
 * toast and clears the login data held in UserInfoEntity. The view gets onLoginOutSuccess only
 * when the response reports success. The analytics sign-off runs only when a response arrives, not
 * on a request failure.
 */
package com.mividex.playpoly.mvp.presenter;

import com.hyphenate.EMCallBack;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.im.frame.EaseHelper;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.mvp.model.impl.LoginOutModelImpl;
import com.mividex.playpoly.mvp.view.ILoginOutView;
import com.umeng.analytics.MobclickAgent;

public class LoginOutPresenter extends Presenter {

    private ILoginOutView view;
    private LoginOutModelImpl model;

    public LoginOutPresenter(ILoginOutView loginOutView) {
        view = loginOutView;
        model = new LoginOutModelImpl();
    }

    /**
     * 退出登录
     */
    public void onLoginOut() {
        model.loginOut(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                MobclickAgent.onProfileSignOff();
                // Local data is cleared before the isSuccess check, so a server-side refusal still
                // leaves the app logged out locally.
                clearUserInfo();
                if (result.isSuccess()) {
                    view.onLoginOutSuccess();
                } else {
                    view.onLoginOutFailed();
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                //退出异常
                clearUserInfo();
                view.onLoginOutFailed();
            }
        });
    }

    private void clearUserInfo() {
        hxLogout();    //退出环信登录
        ToastUtils.getInstance().showMsg("成功退出");
        //清除用户信息
        UserInfoEntity.getInstance().clearLoginInfo();
    }

    /**
     * 退出环信登录
     */
    private void hxLogout() {
        // The callbacks are empty, so the outcome of this logout has no effect on the rest of
        // clearUserInfo or on what the view is told.
        EaseHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                //用户退出成功回调
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

}
