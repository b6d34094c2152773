/*
 * Loads paged lists of ItemFans for an IAttentionListView through AttentionListModelImpl, in two
 * modes that share one model call. Each request passes an anonymous callback. A response whose
 * isSuccess is false is converted with the inherited onConvert and sent through the same onFailed
 * branch as a request failure, so the view gets one failure callback either way. Only a refresh
 * writes the raw rows to the app cache.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemFans;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.AttentionListModelImpl;
import com.mividex.playpoly.mvp.view.IAttentionListView;

import java.util.List;

public class AttentionListPresenter extends Presenter {

    private IAttentionListView view;
    private AttentionListModelImpl model;

    public AttentionListPresenter(IAttentionListView attentionListView) {
        view = attentionListView;
        model = new AttentionListModelImpl();
    }

    /**
     * 更多关注数据
     */
    public void getAttentionMore(int page) {
        // Loads the requested page and parses the rows into ItemFans. The page number given to the
        // view is the one the server reports, not the one requested, so paging follows the
        // response.
        model.getAttentionList(page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemFans> list = JsonUtils.fromJsonList(result.getRows(), ItemFans.class);
                    view.onLoadMoreAttentionSuccess(list, result.getCurrentPage());
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreAttentionFailed(result);
                // A load-more failure also shows the server message as a toast, but a refresh
                // failure below does not.
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    /**
     * 刷新关注
     */
    public void refreshAttention() {
        // A refresh always asks for page 1 and hands the view a replacement list through
        // onRefreshAttentionSuccess.
        model.getAttentionList(1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemFans> list = JsonUtils.fromJsonList(result.getRows(), ItemFans.class);
                    view.onRefreshAttentionSuccess(list);
                    // The unparsed rows are cached under CacheParam id 33 after the view has been
                    // updated.
                    AppCacheHelper.saveCacheInfo(new CacheParam(33, result.getRows()));
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onRefreshAttentionFailed(result);
            }
        });
    }

}
