/*
 * Posts user feedback: the contact phone, the text, an image reference string and an int source
 * value, with the session token from addToken.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 意见反馈接口
 **/
public class FeedbackModelImpl extends CommonModel {

    public void getFeedBack(String contactTel, String feedback, String feedbackImages, String token, int from, RequestCallback callback) {
        String url=ApiConfig.FEEDBACK;
        RequestParam param =getRequestParam();
        param.addToken();
        param.addBodyParam("contactTel", contactTel);
        param.addBodyParam("feedback", feedback);
        // The images travel as one string, so the caller decides how several image references are
        // joined into it.
        param.addBodyParam("feedbackImages", feedbackImages);
        param.addBodyParam("from", from);
        onPost(url, param , callback);
    }
}
