/*
 * Pages through the members listed for a merchant and hands ItemMember lists to an
 * IScenePersonListView. Refresh always asks for page 1 and passes the reply's total along with the
 * items. Load more uses the caller's page and passes the server's current page. Nothing is cached.
 * Failures reach the view through onFailed, and only load-more failures are also toasted.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemMember;
import com.mividex.playpoly.mvp.model.impl.ScenePersonListModelImpl;
import com.mividex.playpoly.mvp.view.IScenePersonListView;

import java.util.List;

public class ScenePersonListPresenter extends Presenter {

    private IScenePersonListView view;
    private ScenePersonListModelImpl model;

    public ScenePersonListPresenter(IScenePersonListView view) {
        this.view = view;
        model = new ScenePersonListModelImpl();
    }

    /**
     * 加载更多
     */
    public void onLoadMore(long merchantId, int page) {
        // The caller keeps the page count, and the view gets result.getCurrentPage() rather than
        // the page that was requested.
        model.getScenePersonList(merchantId, page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemMember> items = JsonUtils
                            .fromJsonList(result.getRows(), ItemMember.class);
                    view.onLoadMoreSuccess(items, result.getCurrentPage());
                } else {
                    // A rejected reply is converted by onConvert, so it takes the same failure
                    // path, toast included.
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
     *
     */
    public void onRefresh(long merchantId) {
        // Page 1 is fixed, so refresh always restarts the member list from its beginning.
        model.getScenePersonList(merchantId, 1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemMember> items = JsonUtils
                            .fromJsonList(result.getRows(), ItemMember.class);
                    // Refresh reports getTotal() alongside the items instead of a page number.
                    view.onRefreshSuccess(items, result.getTotal());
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
