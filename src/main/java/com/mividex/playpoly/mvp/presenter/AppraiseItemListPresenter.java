/*
 * Fetches a merchant's rating items through AppraiseModelImpl and hands the parsed AppraiseResult
 * to IAppraiseItemView. A reply is usable only when the server flags success and the decoded data
 * holds a non-empty list of rating items. Every other outcome goes through the callback's own
 * onFailed, which notifies the view and then shows the server message as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import android.annotation.SuppressLint;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.AppraiseResult;
import com.mividex.playpoly.mvp.model.impl.AppraiseModelImpl;
import com.mividex.playpoly.mvp.view.IAppraiseItemView;

public class AppraiseItemListPresenter extends Presenter {

    private IAppraiseItemView view;
    private AppraiseModelImpl model;

    public AppraiseItemListPresenter(IAppraiseItemView appraiseItemView) {
        this.view = appraiseItemView;
        model = new AppraiseModelImpl();
    }

    @SuppressLint("HandlerLeak")
    public void getAppraiseItemList(int merchantId) {
        model.getAppraiseItemList(merchantId, new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                // A successful reply with null data or no rating items is also sent to onFailed,
                // so the view gets onFailed rather than an empty list; the toast then shows
                // whatever message came with that reply, converted by the inherited onConvert.
                if (result.isSuccess()) {
                    AppraiseResult appraise = JsonUtils.fromJson(result.getDataObject(), AppraiseResult.class);
                    if (appraise != null && !EmptyUtils.isEmpty(appraise.getRatingItems()))
                        view.onSuccess(appraise);
                    else
                        onFailed(onConvert(result));
                } else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
