/*
 * Fetches one dynamic by id and gives it to an IDynamicDetailsView as an ItemDynamic parsed from
 * the response's data object. A response with isSuccess false is turned into a ResponseResult by
 * the inherited onConvert. It is then sent through the same onFailed handler as a request error.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.mvp.model.impl.DynamicDetailsModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicDetailsView;

public class DynamicDetailsPresenter extends Presenter {
    private IDynamicDetailsView view;
    private DynamicDetailsModelImpl model;

    public DynamicDetailsPresenter(IDynamicDetailsView dynamicDetailsView) {
        view = dynamicDetailsView;
        model = new DynamicDetailsModelImpl();
    }

    public void onDynamicDetails(int dynamicId) {
        model.getDynamicDetails(dynamicId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Only the data object is read; fields outside it, such as rows or the page
                    // number, are not used by this screen.
                    ItemDynamic detailsResult = JsonUtils.fromJson(result.getDataObject(), ItemDynamic.class);
                    view.onSuccess(detailsResult);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // The view's failure callback runs before the toast, and every failure shows the
                // server message, whichever way it arose.
                view.onFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
