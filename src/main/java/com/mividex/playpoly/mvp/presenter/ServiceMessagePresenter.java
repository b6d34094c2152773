/*
 * Fetches message-center data through ServiceMessageModelImpl and passes it to an
 * IServiceMessageView. On success the data object is parsed as JSON into one ItemServiceMessage.
 * Unsuccessful replies are converted by the inherited onConvert and joined with failed requests in
 * onFailed, which only notifies the view and shows no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemServiceMessage;
import com.mividex.playpoly.mvp.model.impl.ServiceMessageModelImpl;
import com.mividex.playpoly.mvp.view.IServiceMessageView;

/**
 * description：消息中心请求接口
 */

public class ServiceMessagePresenter extends Presenter {

    private ServiceMessageModelImpl model;
    private IServiceMessageView view;

    public ServiceMessagePresenter(IServiceMessageView view) {
        this.view = view;
        model = new ServiceMessageModelImpl();
    }

    /**
     * Takes no parameters; each call issues one request.
     */
    public void getServiceMessageList() {

        model.getServiceMessage(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Parsing runs only after isSuccess, so the view never receives an object
                    // built from an error reply.
                    ItemServiceMessage item = JsonUtils.fromJson(result.getDataObject(), ItemServiceMessage.class);
                    view.onServiceMessageSuccess(item);
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onServiceMessageFail(result);
            }
        });
    }
}
