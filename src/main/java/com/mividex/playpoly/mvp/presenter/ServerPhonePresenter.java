/*
 * Fetches service hotline data through ServicePhoneModelImpl and delivers it to an
 * IServerPhoneView. The request takes no arguments. A successful reply's data object is parsed as
 * JSON into one ItemServicePhone. An unsuccessful reply is converted by the inherited onConvert
 * and handled like a failed request, which notifies the view and shows the result's message as a
 * toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemServicePhone;
import com.mividex.playpoly.mvp.model.impl.ServicePhoneModelImpl;
import com.mividex.playpoly.mvp.view.IServerPhoneView;

/**
 * description：服务专线
 */

public class ServerPhonePresenter extends Presenter {
    private ServicePhoneModelImpl model;
    private IServerPhoneView view;

    public ServerPhonePresenter(IServerPhoneView view) {
        this.view = view;
        model = new ServicePhoneModelImpl();
    }

    /**
     * Each call sends a new request; this presenter keeps no copy of earlier results.
     */
    public void getServerPhone() {

        model.getServicePhoneList(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Parsing happens only after isSuccess, so an error reply is never parsed.
                    ItemServicePhone list = JsonUtils.fromJson(result.getDataObject(), ItemServicePhone.class);
                    view.onServerPhoneSuccess(list);
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onServerPhoneFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
