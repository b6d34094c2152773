/*
 * Loads nearby bars for a city and position through NearbyBarModelImpl, caches the merchant list,
 * and then gives that list to an INearbyBarView. Unsuccessful responses are converted by onConvert
 * and handled by the same onFailed as request failures, which only notifies the view. On any
 * failure the cache is not written, so earlier cached data stays.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.bean.results.NearbyBarResult;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.NearbyBarModelImpl;
import com.mividex.playpoly.mvp.view.INearbyBarView;

public class NearbyBarPresenter extends Presenter {

    private INearbyBarView view;
    private NearbyBarModelImpl model;

    public NearbyBarPresenter(INearbyBarView nearbyBarView){
        view = nearbyBarView;
        model = new NearbyBarModelImpl();
    }

    /**
     * Unlike GuessLikePresenter, the coordinates arrive as doubles, and they are passed on without
     * checks.
     */
    public void onGetNearbyBar(String token,String cityCode, double longitude, double latitude){
        model.getNearbyBar(token,cityCode, longitude, latitude, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    // Only the merchant list is cached and shown, and the rest of NearbyBarResult
                    // is dropped. The cache is written before the view callback, so it is already
                    // updated when the view runs.
                    NearbyBarResult list = JsonUtils.fromJson(result.getDataObject(),NearbyBarResult.class);
                    // Slot 16 keeps the bar list, as the home page reads it offline.
                    AppCacheHelper.saveCacheInfo(new CacheParam(16,JsonUtils.toJson(list.getNearbyMerchants())));
                    view.onNearBySuccess(list.getNearbyMerchants());
                }else{
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onNearbyBarFailed(result);
            }
        });
    }

}
