/*
 * Fetches the ItemCrazyParty entries for a city code and hands them to an ICrazyPartyView. The
 * list is parsed from getDataObject rather than from paged rows, so there is no page handling. On
 * success the raw payload is cached under CacheParam id 14 before the view is told. A response
 * with isSuccess false is converted by the inherited onConvert and reported through onFailed,
 * which informs the view without a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemCrazyParty;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.CrazyPartyModelImpl;
import com.mividex.playpoly.mvp.view.ICrazyPartyView;

import java.util.List;

public class CrazyPartyPresenter extends Presenter {
    private ICrazyPartyView view;
    private CrazyPartyModelImpl model;

    public CrazyPartyPresenter(ICrazyPartyView crazyPartyView) {
        view = crazyPartyView;
        model = new CrazyPartyModelImpl();
    }

    public void onGetCrazyParty(String cityCode) {
        model.getCrazyParty(cityCode, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemCrazyParty> list = JsonUtils.fromJsonList(result.getDataObject(), ItemCrazyParty.class);
                    // The cache is written before the view callback, so the cached copy is already
                    // stored even if the view's handler throws.
                    AppCacheHelper.saveCacheInfo(new CacheParam(14, result.getDataObject()));
                    view.onCrazyPartySuccess(list);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onCrazyPartyFailed(result);
            }
        });
    }
}
