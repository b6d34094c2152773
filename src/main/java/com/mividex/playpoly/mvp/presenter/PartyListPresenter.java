/*
 * Pages through party listings for a city and feeds the decoded ItemParty lists to an
 * IPartyListView. Refresh and load more make one model request keyed by city code and page.
 * Refresh fixes the page at 1 and caches the raw rows in a CacheParam with the constant 22. Load
 * more takes the caller's page and reports the server's current page back. Failures of either kind
 * reach the view through the callback's onFailed, and only the load-more path also shows a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemParty;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.PartyListModelImpl;
import com.mividex.playpoly.mvp.view.IPartyListView;

import java.util.List;

public class PartyListPresenter extends Presenter {

    private IPartyListView view;
    private PartyListModelImpl model;

    public PartyListPresenter(IPartyListView view) {
        this.view = view;
        model = new PartyListModelImpl();
    }

    /**
     * 加载更多
     *
     * @param page
     */
    public void onLoadMore(String cityCode, int page) {
        // The presenter holds no city or page state of its own, so the caller tracks both between
        // calls.
        model.getPartyList(cityCode, page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemParty> parties = JsonUtils.fromJsonList(result.getRows(), ItemParty.class);
                    view.onLoadMoreSuccess(parties, result.getCurrentPage());
                } else {
                    // A rejected reply is converted by onConvert and handled by the same onFailed,
                    // so it is toasted like a request failure.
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
    public void onRefresh(String cityCode) {
        model.getPartyList(cityCode, 1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemParty> parties = JsonUtils.fromJsonList(result.getRows(), ItemParty.class);
                    //缓存信息
                    AppCacheHelper.saveCacheInfo(new CacheParam(22, result.getRows()));
                    view.onRefreshSuccess(parties);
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
