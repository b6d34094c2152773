/*
 * Fetches a user's dynamic feed page by page and hands the decoded ItemDynamic items to an
 * IDynamicListView. Both entry points make the same model request and differ only in the page they
 * ask for and what they do with the reply. Refresh always asks for page 1 and caches the raw rows.
 * Load more passes the caller's page and reports the server's current page back. Unsuccessful
 * replies go through the callback's own onFailed, so the view gets one failure path whether the
 * request failed or the server rejected it.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.MineDynamicListModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicListView;

import java.util.List;

public class MineDynamicListPresenter extends Presenter {

    private IDynamicListView view;
    private MineDynamicListModelImpl model;

    public MineDynamicListPresenter(IDynamicListView view) {
        this.view = view;
        model = new MineDynamicListModelImpl();
    }

    /**
     * 加载更多
     */
    public void onLoadMore(int page) {
        // The view receives result.getCurrentPage(), not the page that was asked for, so its
        // paging state follows what the server says it returned.
        model.dynamicList(page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemDynamic> mDynamics = JsonUtils
                            .fromJsonList(result.getRows(), ItemDynamic.class);
                    view.onLoadMoreSuccess(mDynamics, result.getCurrentPage());
                } else {
                    // The inherited onConvert turns the rejected reply into a ResponseResult, so a
                    // server-side failure also reaches the view callback and the toast.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // Page 1 is fixed here, so a refresh always reloads the list from its start; the presenter
        // keeps no page of its own.
        model.dynamicList(1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemDynamic> mDynamics = JsonUtils
                            .fromJsonList(result.getRows(), ItemDynamic.class);
                    //缓存信息
                    AppCacheHelper.saveCacheInfo(new CacheParam(31, result.getRows()));
                    view.onRefreshSuccess(mDynamics);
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



}
