/*
 * Loads the advertisement data for a city and relays it to an IADView. getADData asks ADModelImpl
 * for it; a reply flagged successful is parsed from its data object into one ItemAD. A server-side
 * failure is converted and sent through the same onFailed path as a request failure, which
 * notifies the view and also shows the message as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemAD;
import com.mividex.playpoly.mvp.model.impl.ADModelImpl;
import com.mividex.playpoly.mvp.view.IADView;

public class ADPresenter extends Presenter {

    private IADView view;
    private ADModelImpl model;

    public ADPresenter(IADView iadView) {

        view = iadView;
        model = new ADModelImpl();
    }


    public void getADData(String cityCode) {
        model.getADList(cityCode, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    ItemAD topic = JsonUtils.fromJson(result.getDataObject(), ItemAD.class);
                    view.onADSuccess(topic);

                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onADFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
