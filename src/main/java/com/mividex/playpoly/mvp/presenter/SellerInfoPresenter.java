/*
 * Loads one seller's details through SellerInfoModelImpl, parses the data object as JSON into an
 * ItemSellerInfo and hands it to an ISellerInfoView. The token, from, id and location values pass
 * through to the model unchanged. Unsuccessful replies are converted by the inherited onConvert
 * and reported through onFailed, which shows no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;
import com.mividex.playpoly.mvp.model.impl.SellerInfoModelImpl;
import com.mividex.playpoly.mvp.view.ISellerInfoView;

public class SellerInfoPresenter extends Presenter {
    private  SellerInfoModelImpl model;
    private ISellerInfoView view;

    public SellerInfoPresenter(ISellerInfoView view) {
        this.view = view;
        this.model = new SellerInfoModelImpl();
    }

    public void getSellerInfoItemList(String token,int from,long id,String longitude,String latitude) {

        model.getsellerInfo(token, from, id, longitude, latitude, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The data object is parsed into a single ItemSellerInfo, not a collection,
                    // and only after isSuccess has passed.
                    ItemSellerInfo list = JsonUtils.fromJson(result.getDataObject(), ItemSellerInfo.class);
                    view.onSellerInfoSuccess(list);
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Error display is left entirely to the view.
                view.onSellerInfoFail(result);
            }
        });
    }
}
