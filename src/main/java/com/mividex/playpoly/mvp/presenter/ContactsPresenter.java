/*
 * Issues contact requests through ContactsModelImpl: one for the whole contact list and one for a
 * single contact identified by uuid. It holds no view reference, so its constructor takes no
 * arguments.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.ContactsModelImpl;

/**
 * 说明：联系人
 */

public class ContactsPresenter extends Presenter {

    private ContactsModelImpl model;

    public ContactsPresenter() {
        model = new ContactsModelImpl();
    }

    public void onGetContacts() {
        model.getContacts(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailed(ResponseResult result) {

            }
        });
    }

    public void onGetContact(String uuid) {
        // When EmptyUtils reports the uuid as empty, the method returns before any request is
        // made.
        if (EmptyUtils.isEmpty(uuid))
            return;

        model.getContact(uuid, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {


                }
            }

            @Override
            public void onFailed(ResponseResult result) {

            }
        });
    }
}
