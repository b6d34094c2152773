/*
 * Loads pages of topics for a city through TopicListModelImpl and reports them to an
 * ITopicListView. onRefresh always requests page 1 and, on success, caches the raw rows before
 * handing the parsed list to the view. onLoadMore requests the given page, skips the cache and
 * passes along the page number the server reports. In both, a response whose isSuccess is false is
 * converted and sent through the same onFailed path as a failed request.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemTopic;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.TopicListModelImpl;
import com.mividex.playpoly.mvp.view.ITopicListView;

import java.util.List;

public class TopicListPresenter extends Presenter {

    private ITopicListView view;
    private TopicListModelImpl model;

    public TopicListPresenter(ITopicListView view) {
        this.view = view;
        this.model = new TopicListModelImpl();
    }

    /**
     * 专题加载更多
     */
    public void onLoadMore(String selectCity,int pageIndex){

        model.getTopicList(selectCity,pageIndex, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult responseResult) {

                if(responseResult.isSuccess()){
                    List<ItemTopic> topics = JsonUtils.fromJsonList(responseResult.getRows(), ItemTopic.class);

                    // The page index given to the view comes from the response's getCurrentPage,
                    // not from the pageIndex argument, so the view follows whatever page the
                    // server says it returned.
                    view.onLoadMoreSuccess(topics,responseResult.getCurrentPage());
                }else {
                    onFailed(onConvert(responseResult));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
                // Only load-more failures also show a toast with the failure message; refresh
                // failures go to the view alone.
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });

    }

    /**
     * 专题刷新
     *
     */
    public void onRefresh(String selectCity){
        model.getTopicList(selectCity,1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult responseResult) {
                if(responseResult.isSuccess()){
                    List<ItemTopic> topics = JsonUtils.fromJsonList(responseResult.getRows(), ItemTopic.class);
                    AppCacheHelper.saveCacheInfo(new CacheParam(23, responseResult.getRows()));

                    view.onRefreshSuccess(topics);
                }else {
                    onFailed(onConvert(responseResult));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onRefreshFailed(result);
            }
        });
    }

}
