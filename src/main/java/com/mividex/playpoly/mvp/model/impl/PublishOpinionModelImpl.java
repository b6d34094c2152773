/*
 * Posts a comment on a merchant to the COMMENTMERCHANT URL. The body holds the token from
 * addToken, the merchant id under merchantId, and the text under comment.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class PublishOpinionModelImpl extends CommonModel {

    public void getPublishOpinion(String token,int id,String content,RequestCallback callback){
        String url= ApiConfig.COMMENTMERCHANT;
        RequestParam param=getRequestParam();
        param.addToken();
        param.addBodyParam("merchantId",id);
        param.addBodyParam("comment",content);
        onPost(url,param,callback);
    }
}
