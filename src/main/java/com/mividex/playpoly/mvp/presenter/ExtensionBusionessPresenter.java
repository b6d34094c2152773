/*
 * Requests extension-business data through ExtensionBusinessModelImpl and returns it to
 * IExtensionBusinessView. The id, the two coordinate strings and the from value are forwarded
 * unchanged. When the success flag is set, the data object is parsed into a single
 * ItemExtensionBusiness and sent to onBusinessSuccess. Any failure, including a server rejection
 * passed through onConvert, goes to onBusinessFail without a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemExtensionBusiness;
import com.mividex.playpoly.mvp.model.impl.ExtensionBusinessModelImpl;
import com.mividex.playpoly.mvp.view.IExtensionBusinessView;

/**
 * 说明：开拓业务
 */

public class ExtensionBusionessPresenter extends Presenter {

    private IExtensionBusinessView view;

    private ExtensionBusinessModelImpl model;

    public ExtensionBusionessPresenter(IExtensionBusinessView businessView) {
        this.view = businessView;

        model = new ExtensionBusinessModelImpl();
    }

    /**
     * longitude and latitude arrive as strings, so no numeric range check or formatting happens in
     * this class.
     */
    public void getExtensionBusionessList(int id, String longitude, String latitude, int from) {

        model.getExtensionBusiness(id, longitude, latitude, from, new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {

                    ItemExtensionBusiness itemExtensionBusiness = JsonUtils.fromJson(result.getDataObject(), ItemExtensionBusiness.class);
                    view.onBusinessSuccess(itemExtensionBusiness);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onBusinessFail(result);
            }
        });
    }
}
