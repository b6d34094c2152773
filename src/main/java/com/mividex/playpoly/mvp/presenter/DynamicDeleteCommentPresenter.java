/*
 * Deletes a comment by id and reports the outcome to an IDynamicDeleteCommentView. No response
 * data is read on success. A response with isSuccess false is converted by the inherited onConvert
 * and joins the request-failure path, so in both cases the view's failure callback runs and the
 * server message is shown as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.DynamicCommentDeleteModelImpl;
import com.mividex.playpoly.mvp.view.IDynamicDeleteCommentView;

public class DynamicDeleteCommentPresenter extends Presenter {
    private IDynamicDeleteCommentView view;
    private DynamicCommentDeleteModelImpl model;

    public DynamicDeleteCommentPresenter(IDynamicDeleteCommentView dynamicDeleteCommentView) {
        view = dynamicDeleteCommentView;
        model = new DynamicCommentDeleteModelImpl();
    }

    public void onDeleteComment(int commentId) {
        model.deleteComment(commentId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The flag is always true here, because a failure never reaches this call.
                    view.onDeleteCommentSuccess(true);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onDeleteCommentFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
