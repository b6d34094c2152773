/*
 * Deletes a dynamic by id and notifies an IDynamicDeleteView. The success path ignores the
 * response data and passes a constant true. A failed request and a response whose isSuccess is
 * false both end in onFailed, the latter after conversion by the inherited onConvert. There the
 * view is told and the server message is shown as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.DynamicDeleteModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicDeleteView;

public class DynamicDeletePresenter extends Presenter {
    private IDynamicDeleteView view;
    private DynamicDeleteModelImpl model;

    public DynamicDeletePresenter(IDynamicDeleteView dynamicDeleteView) {
        view = dynamicDeleteView;
        model = new DynamicDeleteModelImpl();
    }

    public void onDeleteDynamic(int dynamicId) {
        model.deleteDynamic(dynamicId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    view.onDeleteDynamicSuccess(true);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onDeleteDynamicFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
