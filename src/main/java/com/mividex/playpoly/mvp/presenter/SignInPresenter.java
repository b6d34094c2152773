/*
 * Sends a sign-in request for the given id and tells an ISignInView whether it succeeded. The
 * presenter reads no data from the reply: the outcome depends only on isSuccess().
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.SignInModelImpl;
import com.mividex.playpoly.mvp.view.ISignInView;

public class SignInPresenter extends Presenter {

    private ISignInView view;
    private SignInModelImpl model;

    public SignInPresenter(ISignInView view) {
        this.view = view;
        model = new SignInModelImpl();
    }

    public void onSignIn(long id){
        model.signIn(id, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The view is told first, and then a fixed confirmation toast is shown.
                    view.onSignInSuccess();
                    ToastUtils.getInstance().showMsg("签到成功");
                } else {
                    // An unsuccessful reply is converted and handled by onFailed, so it triggers
                    // the view's failure callback and toasts the server's message.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onSignInFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
