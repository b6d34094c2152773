/*
 * Fetches a city's trade areas through TradeAreaModelImpl, caches them and hands them to an
 * ITradeAreaView. A successful reply is parsed into a TradeAreaResult. Its city area list is
 * turned back into JSON and saved through AppCacheHelper under cache slot 13, and then the view
 * receives the same list. Unsuccessful replies pass through the inherited onConvert into onFailed,
 * which notifies the view and shows a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.bean.results.TradeAreaResult;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.TradeAreaModelImpl;
import com.mividex.playpoly.mvp.view.ITradeAreaView;

/**
 * description：获取城市商圈 Presenter
 */

public class TradeAreaPresenter extends Presenter {

    private ITradeAreaView view;
    private TradeAreaModelImpl model;

    public TradeAreaPresenter(ITradeAreaView view) {
        this.view = view;
        model = new TradeAreaModelImpl();
    }

    /**
     * cityCode is passed to the model unchanged.
     */
    public void onGetTradeArea(String cityCode) {
        model.getTradeArea(cityCode, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    TradeAreaResult tradeAreaResult = JsonUtils.fromJson(result.getDataObject(), TradeAreaResult.class);
                    // Only the city area list is cached, not the whole TradeAreaResult, and the
                    // cache write is issued before the view callback.
                    AppCacheHelper.saveCacheInfo(new CacheParam(13, JsonUtils.toJson(tradeAreaResult.getCityAreas())));
                    // The view gets the list object itself, not the JSON written to the cache.
                    view.onTradeAreaSuccess(tradeAreaResult.getCityAreas());
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onTradeAreaFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }
}
