/*
 * Publishes a post made of text, a picture URL string and a location, then gives the server's
 * decoded ItemDynamic back to an ISendDynamicView. Success is confirmed with a fixed toast after
 * the view callback. Failures, including unsuccessful replies converted through onConvert, go to
 * the view and toast the server's message.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemLocation;
import com.mividex.playpoly.mvp.model.impl.SendDynamicModelImpl;
import com.mividex.playpoly.mvp.view.ISendDynamicView;

public class SendDynamicPresenter extends Presenter {

    private ISendDynamicView view;
    private SendDynamicModelImpl model;

    public SendDynamicPresenter(ISendDynamicView view) {
        this.view = view;
        model = new SendDynamicModelImpl();
    }

    /**
     * 发布动态
     */
    public void onSendDynamic(String content, String picUrlMultiple, ItemLocation location) {
        // The presenter does not split or check picUrlMultiple or location; they go to the model
        // as given.
        model.sendDynamic(content, picUrlMultiple, location, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    ItemDynamic dynamic = JsonUtils.fromJson(result.getDataObject(), ItemDynamic.class);
                    view.onSendDynamicSuccess(dynamic);
                    // The toast text is fixed here and does not use any message from the reply.
                    ToastUtils.getInstance().showMsg("发布成功");
                } else {
                    // An unsuccessful reply is routed through onFailed, so it is toasted with the
                    // server's message like a request failure.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onSendDynamicFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
