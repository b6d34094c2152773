/*
 * Fetches the number of new fans through NewFansCountModelImpl and gives it to an
 * INewFansCountView as an int, or gives the view a ResponseResult when anything fails.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.mvp.model.impl.NewFansCountModelImpl;
import com.mividex.playpoly.mvp.view.INewFansCountView;

public class NewFansCountPresenter extends Presenter
{
    private INewFansCountView view;
    private NewFansCountModelImpl model;

    public NewFansCountPresenter(INewFansCountView view)
    {
        this.view = view;

        model = new NewFansCountModelImpl();
    }

    public void onGetNewFansCount()
    {

        model.getNewFansCount(new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    String data = response.getDataObject();
                    // The data string must be a plain decimal integer, e.g. "12" gives 12;
                    // anything else, null included, makes parseInt throw NumberFormatException,
                    // and then no view method is called.
                    view.onNewFansCountSuccess(Integer.parseInt(data));

                } else
                {
                    // A non-success response becomes a ResponseResult via the inherited onConvert,
                    // so the view has one failure callback.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onNewFansCountFailed(responseResult);
            }
        });
    }
}
