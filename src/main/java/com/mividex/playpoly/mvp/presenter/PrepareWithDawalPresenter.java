/*
 * Requests an ItemPrepareforwithdrawal through PrepareforWithdawalModelImpl and hands it to an
 * IPrepareforWithdawalView, or hands the view a ResponseResult when the request or the server
 * reports failure; no toast is shown here.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemPrepareforwithdrawal;
import com.mividex.playpoly.mvp.model.impl.PrepareforWithdawalModelImpl;
import com.mividex.playpoly.mvp.view.IPrepareforWithdawalView;

public class PrepareWithDawalPresenter extends Presenter
{
    private  IPrepareforWithdawalView view;
    private  PrepareforWithdawalModelImpl model;

    public PrepareWithDawalPresenter(IPrepareforWithdawalView view)
    {
        this.view = view;
        model = new PrepareforWithdawalModelImpl();
    }

    public void getOnPrepareWithDawal(){
        // The call takes nothing beyond the callback, and the presenter stores nothing from the
        // result.
        model.getPrepareWithdawal(new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    ItemPrepareforwithdrawal item = JsonUtils.fromJson(response.getDataObject(), ItemPrepareforwithdrawal.class);

                    view.onPreparForWithdaralSuccess(item);

                } else
                {
                    // A failed response is converted by onConvert, giving the view its error code
                    // and message through onPreparForWithdaralFail.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onPreparForWithdaralFail(responseResult);
            }
        });
    }
}
