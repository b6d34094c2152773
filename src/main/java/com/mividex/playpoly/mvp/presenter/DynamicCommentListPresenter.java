/*
 * Requests one page of comments for a given dynamic id and delivers them to an
 * IDynamicCommentListView as ItemDynamicComment objects. One load path serves every page,
 * including the first, and the page number passed back comes from the response. A response with
 * isSuccess false is converted by the inherited onConvert and routed to the same onFailed handler
 * as a request failure, which only informs the view and shows no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.mvp.model.impl.DynamicCommentListModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicCommentListView;

import java.util.List;

public class DynamicCommentListPresenter extends Presenter {
    private IDynamicCommentListView view;
    private DynamicCommentListModelImpl model;

    public DynamicCommentListPresenter(IDynamicCommentListView dynamicCommentListView) {
        view = dynamicCommentListView;
        model = new DynamicCommentListModelImpl();
    }

    public void onCommentList(int dynamicId, int page) {
        model.commentList(dynamicId, page, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemDynamicComment> list = JsonUtils.fromJsonList(result.getRows(), ItemDynamicComment.class);
                    view.onLoadMoreSuccess(list, result.getCurrentPage());
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
            }
        });
    }

}
