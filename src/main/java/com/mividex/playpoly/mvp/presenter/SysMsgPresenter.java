package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.SysMsgUnreadCountModelImpl;
import com.mividex.playpoly.mvp.view.ISysMsgView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：系统消息未读数目P
 */

public class SysMsgPresenter extends Presenter {

    private ISysMsgView view;
    private SysMsgUnreadCountModelImpl model;

    public SysMsgPresenter(ISysMsgView view) {
        this.view = view;
        model = new SysMsgUnreadCountModelImpl();
    }

    public void getSysMsgUnreadCount() {

        model.systemMsgUnreadCount(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The data is expected to be a JSON object string carrying waitReadCount.
                    String json=result.getDataObject();
                    try {
                        JSONObject jsonObject=new JSONObject(json);
                       // optInt gives 0 when waitReadCount is missing or not numeric, so the view
                       // then shows no unread messages.
                       int c= jsonObject.optInt("waitReadCount",0);
                       view.onSysMsgUnreadSuccess(c);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onSysMsgUnreadFailed(result);
            }
        });
    }
}
