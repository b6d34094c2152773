/*
 * Fetches unread interaction message counts through DynamicInteractModelImpl and reports them to
 * IDynamicInteractView. When the success flag is set, the data object is parsed into a
 * DynamicCountResult and passed to onInteractCountSuccess. A server rejection is converted by the
 * inherited onConvert and, like transport failures, lands in onInteractCountFailed with no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.DynamicCountResult;
import com.mividex.playpoly.mvp.model.impl.DynamicInteractModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicInteractView;

/**
 * 说明：获取动态消息未读数量
 */

public class DynamicInteractPresenter extends Presenter {

    private IDynamicInteractView view;

    private DynamicInteractModelImpl model;

    /**
     * 构造方法
     *
     * @param dynamicInteractView View
     */
    public DynamicInteractPresenter(IDynamicInteractView dynamicInteractView) {
        this.view = dynamicInteractView;

        model = new DynamicInteractModelImpl();
    }

    public void onUnreadCount() {
        model.unreadCount(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The parsed counts are passed on without a null check, so a success reply
                    // without a data object reaches the view as whatever fromJson returns.
                    DynamicCountResult dynamicCount = JsonUtils.fromJson(result.getDataObject(), DynamicCountResult.class);
                    view.onInteractCountSuccess(dynamicCount);
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onInteractCountFailed(result);
            }
        });
    }
}
