/*
 * Likes a dynamic post by id through PraiseDynamicModelImpl and tells an IPraiseDynamicView
 * whether the server accepted it; failures are both passed to the view and shown as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.PraiseResult;
import com.mividex.playpoly.mvp.model.impl.PraiseDynamicModelImpl;
import com.mividex.playpoly.mvp.view.IPraiseDynamicView;

public class PraiseDynamicPresenter extends Presenter
{
    private IPraiseDynamicView view;
    private PraiseDynamicModelImpl model;

    public PraiseDynamicPresenter(IPraiseDynamicView view)
    {
        this.view = view;

        model = new PraiseDynamicModelImpl();
    }

    public void onPraise(int dynamicId)
    {
        model.praiseDynamic(dynamicId, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    PraiseResult praiseResult = JsonUtils.fromJson(response.getDataObject(), PraiseResult.class);
                    // The view receives only the boolean from PraiseResult, so a successful
                    // response can still report false, and success of the request and success of
                    // the like are separate outcomes.
                    view.onPraiseSuccess(praiseResult.isPraiseSuccess());

                } else
                {
                    // Server errors become a ResponseResult through onConvert and take the toast
                    // path in onFailed.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onPraiseFailed(responseResult);
                ToastUtils.getInstance().showMsg(responseResult.getMessage());
            }
        });
    }
}
