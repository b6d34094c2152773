/*
 * Pages through scene listings for a city and passes decoded SceneResult lists to an
 * ISceneListView. Refresh and load more make one model request keyed by city code and page.
 * Refresh fixes the page at 1 and caches the raw rows in a CacheParam with the constant 21. Load
 * more takes the caller's page and reports the server's current page back. Every failure reaches
 * the view through onFailed, and only load-more failures are also toasted.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.bean.results.SceneResult;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.SceneListModelImpl;
import com.mividex.playpoly.mvp.view.ISceneListView;

import java.util.List;

public class SceneListPresenter extends Presenter {

    private ISceneListView view;
    private SceneListModelImpl model;

    public SceneListPresenter(ISceneListView view) {
        this.view = view;
        model = new SceneListModelImpl();
    }

    /**
     * 加载更多
     */
    public void onLoadMore(String cityCode, int page) {
        // The presenter keeps neither city nor page, so the caller must supply both on every call.
        model.getSceneList(cityCode, page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<SceneResult> scenes = JsonUtils
                            .fromJsonList(result.getRows(), SceneResult.class);
                    // The view receives result.getCurrentPage(), not the requested page.
                    view.onLoadMoreSuccess(scenes, result.getCurrentPage());
                } else {
                    // The rejected reply is converted and handled by onFailed, so the view
                    // callback and the toast both run for it.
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
     *
     */
    public void onRefresh(String cityCode) {
        // Page 1 is fixed here, so refresh always reloads from the first page.
        model.getSceneList(cityCode, 1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<SceneResult> scenes = JsonUtils
                            .fromJsonList(result.getRows(), SceneResult.class);
                    //缓存信息
                    AppCacheHelper.saveCacheInfo(new CacheParam(21, result.getRows()));
                    view.onRefreshSuccess(scenes);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Refresh failures are not toasted, unlike load-more failures.
                view.onRefreshFailed(result);
            }
        });
    }

}
