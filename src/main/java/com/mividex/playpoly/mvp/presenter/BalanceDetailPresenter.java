/*
 * Loads paged balance-detail rows through BalanceDetailModelImpl for IBalanceDetailsView.
 * getBalanceDetailList always asks for page 1 and delivers the list through
 * onBalanceDetailsSuccess. getOnBalanceDetail asks for a page the caller gives and returns the
 * list together with the page reported in the reply. Both parse result.getRows() rather than the
 * data object, and both report failures through the view's onLoadMoreFailed.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemBalanceDetaik;
import com.mividex.playpoly.mvp.model.impl.BalanceDetailModelImpl;
import com.mividex.playpoly.mvp.view.IBalanceDetailsView;

import java.util.List;

/**
 * 说明：余额明细
 */

public class BalanceDetailPresenter extends Presenter {

    private IBalanceDetailsView view;

    private BalanceDetailModelImpl model;

    public BalanceDetailPresenter(IBalanceDetailsView detailsView) {
        this.view = detailsView;

        model = new BalanceDetailModelImpl();
    }

    /**
     * Loads a given page and passes result.getCurrentPage() from the reply, not the requested
     * pageNumber, to the view alongside the rows.
     */
    public void getOnBalanceDetail(int pageNumber) {
        model.getBalanceDetail(pageNumber, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemBalanceDetaik> itemBalanceDetaik = JsonUtils.fromJsonList(result.getRows(), ItemBalanceDetaik.class);
                    view.onLoadMoreSuccess(itemBalanceDetaik, result.getCurrentPage());
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
            }
        });
    }

    /**
     * First-page load: the page number is fixed at 1, and no page value is handed to the view.
     */
    public void getBalanceDetailList() {

        model.getBalanceDetail(1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemBalanceDetaik> detaikList = JsonUtils.fromJsonList(result.getRows(), ItemBalanceDetaik.class);
                    view.onBalanceDetailsSuccess(detaikList);
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
            }
        });
    }
}
