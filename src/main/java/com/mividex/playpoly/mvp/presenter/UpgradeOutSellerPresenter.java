/*
 * Sends a request with no arguments through UpgradeOutSellerModelImpl and reports the outcome to
 * an IUpgradeOutSellerView. A successful reply's raw data object goes to the view unparsed. An
 * unsuccessful reply is converted by the inherited onConvert and handled by onFailed, which only
 * notifies the view.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.UpgradeOutSellerModelImpl;
import com.mividex.playpoly.mvp.view.IUpgradeOutSellerView;

/**
 * description：升级外网商家
 */

public class UpgradeOutSellerPresenter extends Presenter {

    private IUpgradeOutSellerView view;
    private UpgradeOutSellerModelImpl model;

    public UpgradeOutSellerPresenter(IUpgradeOutSellerView view) {
        this.view = view;
        model = new UpgradeOutSellerModelImpl();
    }


    /**
     * Takes no parameters; each call issues one request.
     */
    public void getUpgradeOutSellerList() {
        model.getUpgradeOutSeller(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    view.onUpgradeOutSellerSuccess(result.getDataObject());
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // No toast is shown; the view handles the failure.
                view.onUpgradeOutSellerFail(result);
            }
        });
    }
}
