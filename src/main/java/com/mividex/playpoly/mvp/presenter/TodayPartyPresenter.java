/*
 * Fetches today's party list for a chosen city through TodayPartyModelImpl and hands the outcome
 * to an ITodayPartyView. A successful response's data object is parsed into ItemTodayParty
 * entries, delivered to the view, then stored in the app cache. A response whose isSuccess is
 * false is converted with onConvert and sent down the same onFailed path as a failed request, so
 * the view sees one failure callback for both.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemTodayParty;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.TodayPartyModelImpl;
import com.mividex.playpoly.mvp.view.ITodayPartyView;

import java.util.List;

public class TodayPartyPresenter extends Presenter {

    private ITodayPartyView view;
    private TodayPartyModelImpl model;

    public TodayPartyPresenter(ITodayPartyView view) {
        this.view = view;
        this.model = new TodayPartyModelImpl();
    }

    /**
     * 获取今日活动
     */
    public void onGetTodayParty(String selectCity){
        model.getTodayParty(selectCity, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult responseResult) {
                if(responseResult.isSuccess()){

                    List<ItemTodayParty> itemTodayParties = JsonUtils.fromJsonList(responseResult.getDataObject(), ItemTodayParty.class);
                    view.onTodayPartySuccess(itemTodayParties);

                    // The cache stores the raw data object rather than the parsed list, and it is
                    // written only after the view has already received the parsed list.
                    AppCacheHelper.saveCacheInfo(new CacheParam(11, responseResult.getDataObject()));
                }else {
                    onFailed(onConvert(responseResult));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onTodayPartyFailed(result);
            }
        });
    }
}
