/*
 * Loads paged ItemFans lists for an IFansListView through FansListModelImpl, either as a refresh
 * or as a page load. Both paths parse the response rows. Each converts a non-success response with
 * the inherited onConvert and routes it to its own onFailed handler. Both write the raw rows to
 * the cache under CacheParam id 34 whenever page 1 was fetched. Unlike the attention presenter,
 * failures here raise no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemFans;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.FansListModelImpl;
import com.mividex.playpoly.mvp.view.IFansListView;

import java.util.List;

public class FansListPresenter extends Presenter {

    private IFansListView view;
    private FansListModelImpl model;

    public FansListPresenter(IFansListView fansListView) {
        view = fansListView;
        model = new FansListModelImpl();
    }

    /**
     * 获取粉丝数据
     */
    public void getFansList(int page) {
        // The page number passed to the view comes from the response, while the cache check below
        // uses the requested page captured by the anonymous callback.
        model.getFansList(page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemFans> list = JsonUtils.fromJsonList(result.getRows(), ItemFans.class);
                    view.onLoadMoreFansSuccess(list, result.getCurrentPage());
                    // Only the first page loaded here overwrites the cache entry under key 34, the same key
                    // that refresh uses.
                    if (page == 1) {
                        AppCacheHelper.saveCacheInfo(new CacheParam(34, result.getRows()));
                    }
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Failures go to the load-more callback only, so the view decides how to show
                // them.
                view.onLoadMoreFansFailed(result);
            }
        });
    }

    /**
     * 刷新粉丝数据
     */
    public void refreshFans() {
        // A refresh always fetches page 1 and replaces the list; it updates the view first and
        // then the cache.
        model.getFansList(1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemFans> list = JsonUtils.fromJsonList(result.getRows(), ItemFans.class);
                    view.onRefreshFansSuccess(list);
                    AppCacheHelper.saveCacheInfo(new CacheParam(34, result.getRows()));
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onRefreshFansFailed(result);
            }
        });
    }

}
