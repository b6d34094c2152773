package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class NewFansCountModelImpl extends CommonModel {

    public void getNewFansCount(RequestCallback callback){
        String url= ApiConfig.NEW_FANS_COUNT;
        // Unlike most requests here, no token or other field is added before posting.
        RequestParam params=getRequestParam();
        onPost(url,params,callback);
    }
}
