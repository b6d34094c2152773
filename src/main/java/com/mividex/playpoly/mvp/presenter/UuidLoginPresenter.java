/*
 * Logs in with a memberId and uuid through UUIDLoginModelImpl and reports to an IuuidLoginView. A
 * successful reply's raw data object goes to onLoginSuccess unparsed. An unsuccessful one is
 * converted by the inherited onConvert and handled by onFailed, which notifies the view without a
 * toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.UUIDLoginModelImpl;
import com.mividex.playpoly.mvp.view.IuuidLoginView;

/**
 * description：uuid登录
 *
 */

public class UuidLoginPresenter extends Presenter {
    private IuuidLoginView view;
    private UUIDLoginModelImpl model;

    public UuidLoginPresenter(IuuidLoginView view) {
        this.view = view;
        model = new UUIDLoginModelImpl();
    }

    /**
     * memberId and uuid go to the model unchanged, in that order.
     */
    public void onAutoLogin(long memberId, String uuid) {
        model.autoLogin(memberId, uuid, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    view.onLoginSuccess(result.getDataObject());
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Failed requests and unsuccessful replies both arrive here.
                view.onLoginFail(result);
            }
        });
    }

}
