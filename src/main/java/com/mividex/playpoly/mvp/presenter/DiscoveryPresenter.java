/*
 * Loads discovery items for a city through DiscoveryModelImpl in two modes that share the same
 * IDiscoveryView. onRefresh always requests page 1, caches the raw rows through AppCacheHelper
 * under CacheParam tag 21 and delivers the list through onDiscoverySuccess. getDiscovery requests
 * a given page and delivers through onLoadMoreSuccess with the page number taken from the reply.
 * Only the paging path shows a toast on failure; refresh failures reach onDiscoveryFail silently.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.DiscoveryModelImpl;
import com.mividex.playpoly.mvp.view.IDiscoveryView;

import java.util.List;

/**
 * 说明：发现
 */

public class DiscoveryPresenter extends Presenter {

    private IDiscoveryView view;

    private DiscoveryModelImpl model;

    /**
     * 构造方法
     *
     * @param disView View
     */
    public DiscoveryPresenter(IDiscoveryView disView) {
        this.view = disView;

        model = new DiscoveryModelImpl();
    }

    /**
     * Nothing is cached on this path; only onRefresh writes the tag-21 cache entry.
     */
    public void getDiscovery(String cityCode, int pageNumber) {
        model.getDiscoveryList(cityCode, pageNumber, new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {

                if (result.isSuccess()) {
                    List<ItemDiscovery> list = JsonUtils.fromJsonList(result.getRows(), ItemDiscovery.class);
                    // result.getCurrentPage() is the page the reply reports, passed instead of the
                    // requested pageNumber.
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

    public void onRefresh(String cityCode) {
        // The page number is fixed at 1, so a refresh always starts from the first page, whatever
        // getDiscovery last loaded.
        model.getDiscoveryList(cityCode, 1, new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {

                if (result.isSuccess()) {
                    List<ItemDiscovery> list = JsonUtils.fromJsonList(result.getRows(), ItemDiscovery.class);
                    // 缓存模块接口响应数据
                    AppCacheHelper.saveCacheInfo(new CacheParam(21, result.getRows()));
                    view.onDiscoverySuccess(list);
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onDiscoveryFail(result);
            }
        });
    }
}
