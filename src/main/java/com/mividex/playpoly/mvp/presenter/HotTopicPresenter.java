/*
 * Fetches ItemHotTopic entries for a city code and passes them to an IHotTopicView. The list is
 * parsed from the response's data object, and the same raw data is cached under CacheParam id 15
 * before the view is notified. There is no paging. A response with isSuccess false is converted by
 * the inherited onConvert and reported through onFailed, which only informs the view and shows no
 * toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemHotTopic;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.HotTopicModelImpl;
import com.mividex.playpoly.mvp.view.IHotTopicView;

import java.util.List;

public class HotTopicPresenter extends Presenter {
    private IHotTopicView view;
    private HotTopicModelImpl model;

    public HotTopicPresenter(IHotTopicView hotTopicView) {
        view = hotTopicView;
        model = new HotTopicModelImpl();
    }

    public void onGetHotTopic(String cityCode) {
        model.getHotTopic(cityCode, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemHotTopic> list = JsonUtils.fromJsonList(result.getDataObject(), ItemHotTopic.class);
                    // Because caching comes first, the stored copy is already updated if the
                    // view's handler throws.
                    AppCacheHelper.saveCacheInfo(new CacheParam(15, result.getDataObject()));
                    view.onHotTopicSuccess(list);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onHotTopicFailed(result);
            }
        });
    }
}
