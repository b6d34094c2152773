/*
 * Submits a withdrawal application and reports the reply to an IApplyWithdrawalView. The wallet
 * id, amount, bank card id and all-amount flag are all strings and are handed to the model exactly
 * as the caller gives them. A successful reply becomes an ItemApplyForWithdrawal; an unsuccessful
 * one is converted and sent through onFailed to onApplyWithDrawalFail.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemApplyForWithdrawal;
import com.mividex.playpoly.mvp.model.impl.ApplyForWithdrawalModelImpl;
import com.mividex.playpoly.mvp.view.IApplyWithdrawalView;

public class ApplyForWithdrawalPresenter extends Presenter {

    private IApplyWithdrawalView view;
    private ApplyForWithdrawalModelImpl model;

    public ApplyForWithdrawalPresenter(IApplyWithdrawalView applyView) {

        view = applyView;
        model = new ApplyForWithdrawalModelImpl();
    }

    public void getApplyForWithdrawalList(String myWalletId, String extractingAmount, String bankCardId, String isAllExtracting) {
        model.getApplyForWithdrawal(myWalletId, extractingAmount, bankCardId, isAllExtracting, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    ItemApplyForWithdrawal withDrawal = JsonUtils.fromJson(result.getDataObject(), ItemApplyForWithdrawal.class);
                    view.onApplyWithDrawalSuccess(withDrawal);
                } else {
                    // Server-side rejections end up in the same view method as request failures,
                    // and no toast is shown.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onApplyWithDrawalFail(result);
            }
        });
    }


}
