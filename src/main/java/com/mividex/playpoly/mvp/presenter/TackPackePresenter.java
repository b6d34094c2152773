/*
 * Requests data for one merchant, given a token and merchantId, through TackPackeModelImpl and
 * delivers it to an ITackPackeView. A successful reply's data object is parsed as JSON into one
 * ItemTackPacke. An unsuccessful reply is converted by the inherited onConvert and takes the same
 * onFailed path as a failed request, which notifies the view and then shows the message as a
 * toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemTackPacke;
import com.mividex.playpoly.mvp.model.impl.TackPackeModelImpl;
import com.mividex.playpoly.mvp.view.ITackPackeView;

/**
 * description：线下快速买单Presenter
 */

public class TackPackePresenter extends Presenter {

    private TackPackeModelImpl model;
    private ITackPackeView view;

    public TackPackePresenter(ITackPackeView view) {
        this.view = view;
        model = new TackPackeModelImpl();
    }

    /**
     * token and merchantId go to the model unchanged, in that order.
     */
    public void getTackPacke(String token, long merchantId) {

        model.getTackPackeList(token, merchantId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Parsing happens only after isSuccess, so error replies are never parsed.
                    ItemTackPacke list = JsonUtils.fromJson(result.getDataObject(), ItemTackPacke.class);
                    view.onTackPackeSuccess(list);
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onTackPackeFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
