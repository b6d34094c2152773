/*
 * Unbinds a verified bank card, picked by bankAuthId, through IUnbindAuthBankModelImpl and reports
 * to an IUnbindAuthBankView. A successful reply's raw data object is passed on unparsed.
 * Unsuccessful replies are converted by the inherited onConvert and share onFailed with failed
 * requests, which shows no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.IUnbindAuthBankModelImpl;
import com.mividex.playpoly.mvp.view.IUnbindAuthBankView;

/**
 * description：解绑认证银行卡
 */

public class UnbindAuthBankPresenter extends Presenter {
    private IUnbindAuthBankView view;
    private IUnbindAuthBankModelImpl model;

    public UnbindAuthBankPresenter(IUnbindAuthBankView view) {
        this.view = view;
        model = new IUnbindAuthBankModelImpl();
    }

    /**
     * Each call issues one request for the given bankAuthId.
     */
    public void getUnBindAuthBankList(long bankAuthId) {

        model.getUnbindAuthBank(bankAuthId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    view.onUnbindAuthBankSuccess(result.getDataObject());
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Error display is left to the view.
                view.onUnbindAuthBankFail(result);
            }
        });
    }
}
