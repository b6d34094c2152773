/*
 * Fetches the popularity ranking for a city in one request and gives the decoded ItemPopularityBar
 * list to an IPopularityBarView. The items come from the reply's data object rather than from
 * paged rows, so there is no paging, and a successful reply is also cached.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemPopularityBar;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.PopularityBarModelImpl;
import com.mividex.playpoly.mvp.view.IPopularityBarView;

import java.util.List;

public class PopularityBarPresenter extends Presenter {

    private IPopularityBarView view;
    private PopularityBarModelImpl model;

    public PopularityBarPresenter(IPopularityBarView view) {
        this.view = view;
        model = new PopularityBarModelImpl();
    }

    /**
     * 获取流行排列
     */
    public void onGetPopularityBar(String cityCode) {
        model.getPopularityBar(cityCode, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemPopularityBar> mBars = JsonUtils
                            .fromJsonList(result.getDataObject(), ItemPopularityBar.class);
                    // The view is notified first, and only afterwards is the raw data object
                    // cached in a CacheParam with the constant 12, so unsuccessful replies never
                    // reach the cache.
                    view.onPopularityBarSuccess(mBars);
                    //缓存信息
                    AppCacheHelper.saveCacheInfo(new CacheParam(12, result.getDataObject()));
                } else {
                    // Rejected replies are converted by onConvert and sent to onFailed, so both
                    // kinds of failure share one view callback.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // There is no toast here; only the view learns of the failure.
                view.onPopularityBarFailed(result);
            }
        });
    }
}
