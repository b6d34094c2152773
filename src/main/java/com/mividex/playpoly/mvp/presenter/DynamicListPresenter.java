/*
 * Loads a member's dynamic posts through DynamicListModelImpl for IDynamicListView, using one
 * request for both a refresh path and a paging path. onRefresh fixes the page at 1, caches the raw
 * rows through AppCacheHelper under CacheParam tag 31, and reports through onRefreshSuccess or
 * onRefreshFailed. onLoadMore takes a page and reports through onLoadMoreSuccess with the reply's
 * current page, or through onLoadMoreFailed followed by a toast. Both paths parse result.getRows()
 * into ItemDynamic lists.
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
import com.mividex.playpoly.mvp.model.impl.DynamicListModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicListView;

import java.util.List;

/**
 * 说明：动态列表
 */

public class DynamicListPresenter extends Presenter {

    private IDynamicListView view;

    private DynamicListModelImpl model;

    /**
     * 构造方法
     *
     * @param dynamicListView View
     */
    public DynamicListPresenter(IDynamicListView dynamicListView) {
        this.view= dynamicListView;

        model = new DynamicListModelImpl();
    }

    /**
     * The page is forwarded as given and is not checked; the view receives
     * result.getCurrentPage(), the page the reply reports, rather than this argument.
     */
    public void onLoadMore(long memberId, String uuid, int page) {
        model.dynamicList(memberId, uuid, page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemDynamic> list = JsonUtils.fromJsonList(result.getRows(), ItemDynamic.class);
                    view.onLoadMoreSuccess(list, result.getCurrentPage());
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    public void onRefresh(long memberId, String uuid) {
        model.dynamicList(memberId, uuid, 1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemDynamic> list = JsonUtils.fromJsonList(result.getRows(), ItemDynamic.class);
                    // 缓存模块接口响应数据
                    AppCacheHelper.saveCacheInfo(new CacheParam(31, result.getRows()));
                    view.onRefreshSuccess(list);
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Refresh failures show no toast, unlike the paging path.
                view.onRefreshFailed(result);
            }
        });
    }
}
