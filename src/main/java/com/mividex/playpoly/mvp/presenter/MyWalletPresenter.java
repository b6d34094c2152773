/*
 * Fetches wallet data through MyWalletModelImpl without arguments and hands it to an IMyWalletView
 * as one parsed ItemMyWallet. A response not marked successful goes through onConvert into
 * onFailed, so the view gets one failure callback for both server refusals and failed requests,
 * and no toast is shown.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemMyWallet;
import com.mividex.playpoly.mvp.model.impl.MyWalletModelImpl;
import com.mividex.playpoly.mvp.view.IMyWalletView;

public class MyWalletPresenter extends Presenter {

    private IMyWalletView view;
    private MyWalletModelImpl model;

    public MyWalletPresenter(IMyWalletView viewList) {
        view = viewList;
        model = new MyWalletModelImpl();
    }

    public void getOnMyWallet() {
        model.getMyWallet(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Only the data object is parsed, and no other field of BaseResult is passed
                    // to the view.
                    ItemMyWallet itemMyWallet = JsonUtils.fromJson(result.getDataObject(), ItemMyWallet.class);
                    view.onMyWalletSuccess(itemMyWallet);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onMyWalletFail(result);

            }
        });
    }
}
