/*
 * Runs phone-code, password and automatic login through LoginModelImpl and, on success, saves the
 * returned member data and refreshes UserInfoEntity. saveLogin is the shared success step: it
 * stores the raw data object, reloads the user entity, then starts a contacts fetch through a
 * fresh ContactsPresenter. FillUserInfoPresenter inherits this class through the no-arg
 * constructor, which leaves view unset; onAutoLogin and saveLogin never touch view. Unsuccessful
 * responses are converted by onConvert and sent down the same onFailed path as request failures.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.application.BaseApplication;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.mvp.model.impl.LoginModelImpl;
import com.mividex.playpoly.mvp.view.ILoginView;
import com.mividex.playpoly.uilts.UserInfoUtil;

public class LoginPresenter extends Presenter {

    private ILoginView view;
    private LoginModelImpl model;

    public LoginPresenter() {
        model = new LoginModelImpl();
    }

    public LoginPresenter(ILoginView loginView) {
        view = loginView;
        model = new LoginModelImpl();
    }

    /**
     * On any failure the view is told and a toast is shown, but unlike onPasswordLogin this path
     * does not call clearLoginInfo.
     */
    public void onShortcutLogin(String mobilePhone, String mobileCode) {
        model.shortcutLogin(mobilePhone, mobileCode, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    saveLogin(result);
                    view.onLoginSuccess();
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoginFailed();
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    public void onPasswordLogin(String mobilePhone, String mobilePassword) {
        model.passwordLogin(mobilePhone, mobilePassword, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    saveLogin(result);
                    view.onLoginSuccess();
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoginFailed();
                // A failed password login also calls clearLoginInfo, which the shortcut path does
                // not do.
                UserInfoEntity.getInstance().clearLoginInfo();
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    /**
     * Success saves the login exactly as the other paths do. An unsuccessful response or a failed
     * request is ignored, leaving stored data unchanged and giving the view no callback.
     */
    public void onAutoLogin() {
        model.autoLogin(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    saveLogin(result);
                }
            }

            @Override
            public void onFailed(ResponseResult result) {

            }
        });
    }

    private void updateContact(String loginName) {
        PersonHomePresenter presenter = new PersonHomePresenter();
        presenter.onPersonInfo(0L, loginName);
    }

    private void initContacts() {
        ContactsPresenter presenter = new ContactsPresenter();
        presenter.onGetContacts();
    }

    /**
     * The data object is saved as it is, then UserInfoEntity is refreshed, and the contacts fetch
     * starts last.
     */
    protected void saveLogin(BaseResult result) {
        UserInfoUtil.save(result.getDataObject());
        UserInfoEntity.getInstance().updateUserInfo();
        //同步好友信息
        initContacts();
    }

    public void hxLogin(String loginName, String loginPassword) {
        // Returns early with a toast when no network is available; otherwise it only logs the
        // name.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            ToastUtils.getInstance().showMsg("网络不可用");
            return;
        }

        LogUtils.i("hxlogin name: " + loginName);
    }
}
