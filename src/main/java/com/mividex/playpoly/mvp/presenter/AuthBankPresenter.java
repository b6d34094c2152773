/*
 * Loads the user's authenticated bank cards through AuthBankModelImpl and passes them to
 * IAuthBankView. When the success flag is set, the data object is parsed as a list of
 * ItemGetBankCar. Otherwise the reply is converted with the inherited onConvert and sent to
 * onAuthBankFail, with no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemGetBankCar;
import com.mividex.playpoly.mvp.model.impl.AuthBankModelImpl;
import com.mividex.playpoly.mvp.view.IAuthBankView;

import java.util.List;

/**
 * 说明：认证银行卡
 */

public class AuthBankPresenter extends Presenter {

    private IAuthBankView view;

    private AuthBankModelImpl model;

    public AuthBankPresenter(IAuthBankView bankView) {
        this.view = bankView;

        model = new AuthBankModelImpl();
    }


    public void getAuthBankList() {

        model.getAuthBank(new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The view receives whatever fromJsonList returns, with no empty or null
                    // check, so an empty list still arrives through onAuthBankSuccess.
                    List<ItemGetBankCar> list = JsonUtils.fromJsonList(result.getDataObject(), ItemGetBankCar.class);
                    view.onAuthBankSuccess(list);
                }
                else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onAuthBankFail(result);
            }
        });
    }
}
