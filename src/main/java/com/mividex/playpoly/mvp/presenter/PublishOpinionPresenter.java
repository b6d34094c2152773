/*
 * Posts a comment, made of a token, an activity id and the content, through
 * PublishOpinionModelImpl and hands the resulting ItemDoComment to an IDoCommentView, or a
 * ResponseResult on failure.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemDoComment;
import com.mividex.playpoly.mvp.model.impl.PublishOpinionModelImpl;
import com.mividex.playpoly.mvp.view.IDoCommentView;

public class PublishOpinionPresenter extends Presenter
{
    private IDoCommentView view;
    private PublishOpinionModelImpl model;

    public PublishOpinionPresenter(IDoCommentView view)
    {
        this.view = view;

        model = new PublishOpinionModelImpl();
    }

    /**
     * Sends one comment; content and token go to the model as given, with no null or empty check
     * here.
     */
    public void doCommentList(String token, int activityId, String content)
    {
        model.getPublishOpinion(token, activityId, content, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    //评论成功的数据
                    ItemDoComment result = JsonUtils.fromJson(response.getDataObject(), ItemDoComment.class);
                    // The view gets the comment object parsed from the data string, not the raw
                    // JSON.
                    view.onDoCommentSuccess(result);

                } else
                {
                    // Business errors are converted with onConvert, so onDoCommentFail receives
                    // every failure.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onDoCommentFail(responseResult);
            }
        });
    }
}
