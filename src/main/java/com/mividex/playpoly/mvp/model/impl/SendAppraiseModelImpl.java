/*
 * Submits a review for an order to the SEND_APPRAISE URL. The body holds the token from addToken,
 * orderId, and the review text under comment.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class SendAppraiseModelImpl extends CommonModel {
    public void sendAppraise(int orderId, String content,
                             String imgUrl, String score, RequestCallback callback){
        String url= ApiConfig.SEND_APPRAISE;
        RequestParam params=getRequestParam();
        params.addToken();
        params.addBodyParam("orderId",orderId);
        params.addBodyParam("comment",content);
        // imgUrl goes under urls and score under item. Both stay strings exactly as passed in,
        // because no formatting is done here.
        params.addBodyParam("urls",imgUrl);
        params.addBodyParam("item",score);
        onPost(url,params,callback);
    }
}
