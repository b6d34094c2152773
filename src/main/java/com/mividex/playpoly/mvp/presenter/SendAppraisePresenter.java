/*
 * Submits a review through SendAppraiseModelImpl and tells an ISendAppraiseView whether it was
 * posted. A successful reply carries no data to the view; it triggers the view callback and then a
 * fixed confirmation toast. An unsuccessful reply is converted by the inherited onConvert and sent
 * to onFailed, the same path as a failed request.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.SendAppraiseModelImpl;
import com.mividex.playpoly.mvp.view.ISendAppraiseView;

/**
 * description：发表评价 Presenter
 */
public class SendAppraisePresenter extends Presenter {

    private ISendAppraiseView view;
    private SendAppraiseModelImpl model;

    public SendAppraisePresenter(ISendAppraiseView view) {
        this.view = view;
        this.model = new SendAppraiseModelImpl();
    }

    /**
     * The four arguments go to the model unchanged and in this order.
     */
    public void onSendAppraise(int usedMerchantiId, String content, String touc, String uuid) {
        model.sendAppraise(usedMerchantiId, content, touc, uuid, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    view.onSendAppraiseSuccess();
                    // Fixed confirmation text, shown only after the view has been notified.
                    ToastUtils.getInstance().showMsg("发布成功");
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onSendAppraiseFailed(result);
                // The toast uses the message from either the converted reply or the failed
                // request.
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
