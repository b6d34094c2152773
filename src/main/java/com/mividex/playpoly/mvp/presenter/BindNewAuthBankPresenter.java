/*
 * Submits a new bank card binding through BindNewAuthBankModelImpl and reports the outcome to
 * IBindNewAuthBankView. The six form values pass through unchanged and in the same order. When the
 * success flag is set, an ItemBindNewAuthBank is parsed from the data object. Any failure,
 * including a server rejection converted by onConvert, reaches onBindNewAuthBankFail without a
 * toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemBindNewAuthBank;
import com.mividex.playpoly.mvp.model.impl.BindNewAuthBankModelImpl;
import com.mividex.playpoly.mvp.view.IBindNewAuthBankView;

public class BindNewAuthBankPresenter extends Presenter {

    private IBindNewAuthBankView view;

    private BindNewAuthBankModelImpl model;

    public BindNewAuthBankPresenter(IBindNewAuthBankView bankView) {
        this.view = bankView;

        model = new BindNewAuthBankModelImpl();
    }


    /**
     * No argument is validated here: empty or null strings go to the model as they are, so any
     * checks on name, ID, card or phone are left to the caller or the server.
     */
    public void getBindNewAuthBankList(int isRealNameAuth, String realName, String idCard, String bankCard, String mobile, String verificationCard) {

        model.getBindNewAuthBank(isRealNameAuth, realName, idCard, bankCard, mobile, verificationCard, new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    ItemBindNewAuthBank bankList = JsonUtils.fromJson(result.getDataObject(), ItemBindNewAuthBank.class);
                    view.onBindNewAuthBankSuccess(bankList);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onBindNewAuthBankFail(result);
            }
        });
    }
}
