/*
 * Loads ItemInteract entries for an IHistoryInteractView through
 * HistoryInteractModelImpl.getHistoryInteract, which both methods share. onRefresh always asks for
 * page 1 and hands back a replacement list. onLoadMore asks for a given page and passes along the
 * page number the server returns. Neither path caches or toasts. A response with isSuccess false
 * is converted by the inherited onConvert and reported through the same failure callback as a
 * request error.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemInteract;
import com.mividex.playpoly.mvp.model.impl.HistoryInteractModelImpl;
import com.mividex.playpoly.mvp.view.IHistoryInteractView;

import java.util.List;

public class HistoryInteractPresenter extends Presenter {
    private IHistoryInteractView view;
    private HistoryInteractModelImpl model;

    public HistoryInteractPresenter(IHistoryInteractView historyInteractView) {
        view = historyInteractView;
        model = new HistoryInteractModelImpl();
    }

    /**
     * 刷新获取数据
     */
    public void onRefresh() {
        model.getHistoryInteract(1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemInteract> list = JsonUtils.fromJsonList(result.getRows(), ItemInteract.class);
                    view.onRefreshSuccess(list);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onRefreshFailed(result);
            }
        });
    }

    /**
     * 加载更多
     */
    public void onLoadMore(int page) {
        // Calling this with page 1 fetches the same data as onRefresh, but delivers it through
        // onLoadMoreSuccess together with the response's page number.
        model.getHistoryInteract(page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemInteract> list = JsonUtils.fromJsonList(result.getRows(), ItemInteract.class);
                    view.onLoadMoreSuccess(list, result.getCurrentPage());
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // A load-more failure reaches only onLoadMoreFailed, so a failed refresh and a
                // failed page load stay distinguishable to the view.
                view.onLoadMoreFailed(result);
            }
        });
    }

}
