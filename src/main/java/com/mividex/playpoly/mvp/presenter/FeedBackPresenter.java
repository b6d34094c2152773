/*
 * Sends user feedback through FeedbackModelImpl and reports the outcome to an IFeedBackView. A
 * response flagged unsuccessful is turned into a ResponseResult by onConvert and passed to the
 * same onFailed handler as a transport failure, so onFeedBackFail covers both cases.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.FeedbackModelImpl;
import com.mividex.playpoly.mvp.view.IFeedBackView;

public class FeedBackPresenter extends Presenter {

    private IFeedBackView view;
    private FeedbackModelImpl model;

    public FeedBackPresenter(IFeedBackView view) {
        model = new FeedbackModelImpl();
        this.view = view;
    }

    public void onFeedBack(String contactTel, String feedRemark, String feedImage, String token,int feedbackSource) {
        model.getFeedBack(contactTel,feedRemark,feedImage,token, feedbackSource, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The raw data object goes to the view unparsed, and no toast is shown on
                    // failure here, so any message display is left to the view.
                    view.onFeedBackSuccess(result.getDataObject());
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onFeedBackFail(result);
            }
        });
    }
}
