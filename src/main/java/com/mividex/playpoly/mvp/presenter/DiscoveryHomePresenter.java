/*
 * Loads a page of discovery items for a city through DiscoveryModelImpl and gives them to
 * IDiscoveryView. When the success flag is set, result.getRows() is parsed into ItemDiscovery
 * objects and the raw rows are saved through AppCacheHelper with a CacheParam tagged 14.
 * onDiscoverySuccess is called only after that save. Failures, including server rejections
 * converted by onConvert, go to onDiscoveryFail, followed by a toast of the message.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.DiscoveryModelImpl;
import com.mividex.playpoly.mvp.view.IDiscoveryView;

import java.util.List;

/**
 * 说明：发现
 */

public class DiscoveryHomePresenter extends Presenter {

    private IDiscoveryView view;

    private DiscoveryModelImpl model;

    public DiscoveryHomePresenter(IDiscoveryView disView) {
        this.view = disView;

        model = new DiscoveryModelImpl();
    }

    public void getDiscoveryList(String cityCode, int pageNumber) {

        model.getDiscoveryList(cityCode, pageNumber, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemDiscovery> list = JsonUtils.fromJsonList(result.getRows(), ItemDiscovery.class);
                    // The cache write happens for whatever page was requested, not only page 1,
                    // and before the view is notified; it stores the raw rows from the reply, not
                    // the parsed list.
                    AppCacheHelper.saveCacheInfo(new CacheParam(14, result.getRows()));
                    view.onDiscoverySuccess(list);
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onDiscoveryFail(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
