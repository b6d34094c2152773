/*
 * Contact lookups, each with the session token. getContacts fetches the whole list, and getContact
 * fetches one person by their uuid.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 联系人相关接口
 **/
public class ContactsModelImpl extends CommonModel {

    /**
     * 获取联系人列表
     * @param callback
     */
    public void getContacts(RequestCallback callback) {
        String url = ApiConfig.CONTACTS_LIST;
        RequestParam params = getRequestParam();
        params.addToken();
        onPost(url, params, callback);
    }

    /**
     * 获取联系人信息
     * @param uuid 她的用户编号
     * @param callback
     */
    public void getContact(String uuid, RequestCallback callback) {
        String url = ApiConfig.PERSON_INFO;
        RequestParam params = getRequestParam();
        params.addToken();
        // The other person's uuid goes under otherMemberUUID, while the token identifies the one
        // who asks.
        params.addBodyParam("otherMemberUUID", uuid);
        onPost(url, params, callback);
    }
}
