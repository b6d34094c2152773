/*
 * Requests a package application for a token and id and reports the result to an
 * IApplyPackageView. A successful reply is parsed into an ItemApplyPackage. A failed reply is
 * converted and passed to onFailed, which tells the view and also shows the message as a toast, so
 * the user sees the error whether the server refused or the request itself failed.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemApplyPackage;
import com.mividex.playpoly.mvp.model.impl.ApplyPackageModelImpl;
import com.mividex.playpoly.mvp.view.IApplyPackageView;

public class ApplyPackagePresenter extends Presenter {

    private IApplyPackageView view;
    private ApplyPackageModelImpl model;

    public ApplyPackagePresenter(IApplyPackageView applyPackageView) {
        view = applyPackageView;
        model = new ApplyPackageModelImpl();
    }

    public void getApplyPackage(String token, long id) {

        model.getApplyPackageList(token, id, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {

                if (result.isSuccess()) {
                    ItemApplyPackage applyPackage = JsonUtils.fromJson(result.getDataObject(), ItemApplyPackage.class);
                    view.onApplyPackageSuccess(applyPackage);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onApplyPackageFail(result);
                // The toast runs after the view callback and uses the message carried by the
                // ResponseResult.
                ToastUtils.getInstance().showMsg(result.getMessage());

            }
        });
    }

}
