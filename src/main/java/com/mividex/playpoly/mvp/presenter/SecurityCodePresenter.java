/*
 * Requests a security code for a mobile number through SecurityCodeModelImpl and reports back to a
 * generic IBaseView. A reply marked unsuccessful is turned into a ResponseResult by the inherited
 * onConvert. It then goes into the same onFailed path as a failed request, so the view sees one
 * failure channel.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.playpoly.mvp.model.impl.SecurityCodeModelImpl;

/**
 * description：验证码presenter
 */
public class SecurityCodePresenter extends Presenter {
    private IBaseView view;
    private SecurityCodeModelImpl model;

    public SecurityCodePresenter(IBaseView view) {
        this.view = view;
        model = new SecurityCodeModelImpl();
    }

    /**
     * byType is passed to the model unchanged, after the mobile number.
     */
    public void onSecurityCode(String mobile, String byType) {
        model.securityCode(mobile, byType, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Only the raw data object is handed on; nothing is parsed here.
                    view.onSuccess(result.getDataObject());
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Both failed requests and unsuccessful replies end here, and each one also shows
                // a toast with the message.
                view.onFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
