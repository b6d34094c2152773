/*
 * Posts a comment on a dynamic and returns the created comment to an IDynamicCommentView. The
 * commentId argument is forwarded unchanged to DynamicCommentModelImpl.commentDynamic. On success
 * the single data object is parsed with JsonUtils.fromJson into one ItemDynamicComment. Both a
 * request error and a response with isSuccess false, once converted by onConvert, reach onFailed,
 * which tells the view and toasts the server message.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.mvp.model.impl.DynamicCommentModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicCommentView;

public class DynamicCommentPresenter extends Presenter {
    private IDynamicCommentView view;
    private DynamicCommentModelImpl model;

    public DynamicCommentPresenter(IDynamicCommentView dynamicCommentView) {
        view = dynamicCommentView;
        model = new DynamicCommentModelImpl();
    }

    public void onCommentDynamic(int dynamicId, String comment, int commentId) {
        model.commentDynamic(dynamicId, comment, commentId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    ItemDynamicComment dynamicComment = JsonUtils.fromJson(result.getDataObject(), ItemDynamicComment.class);
                    view.onCommentSuccess(dynamicComment);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // The view is notified before the toast appears, and both failure sources show the
                // same server message.
                view.onCommentFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
