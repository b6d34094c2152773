/*
 * Asks for the number of unread system messages by posting a parameter set holding only the token
 * from addToken to the SYSYTEM_UNREAD_COUNT URL, with the caller's callback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 系统消息未读数量
 */
public class SysMsgUnreadCountModelImpl extends CommonModel {

    /**
     * 系统消息未读条数
     * @param callback
     */
    public void systemMsgUnreadCount(RequestCallback callback){
        String url= ApiConfig.SYSYTEM_UNREAD_COUNT;
        RequestParam params=getRequestParam();
        params.addToken();
        onPost(url,params,callback);
    }

}
