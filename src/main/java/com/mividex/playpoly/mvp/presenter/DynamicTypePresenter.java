/*
 * Sends a new type value for a dynamic to DynamicTypeModelImpl.setDynamicType and reports the
 * outcome to an IDynamicTypeView. Success carries only a constant true and reads no response data.
 * A response whose isSuccess is false is converted by the inherited onConvert and handled like a
 * request failure, which notifies the view and toasts the server message.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.DynamicTypeModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicTypeView;

public class DynamicTypePresenter extends Presenter {

    private IDynamicTypeView view;
    private DynamicTypeModelImpl model;

    public DynamicTypePresenter(IDynamicTypeView dynamicTypeView) {
        view = dynamicTypeView;
        model = new DynamicTypeModelImpl();
    }

    /**
     * The type value is forwarded as given, with no range check in this presenter.
     */
    public void onDynamicType(int dynamicId, int type) {
        model.setDynamicType(dynamicId, type, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    view.onChangeSuccess(true);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onChangeFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
