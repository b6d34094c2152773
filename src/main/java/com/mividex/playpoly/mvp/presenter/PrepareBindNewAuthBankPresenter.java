/*
 * Fetches an ItemPrepareBindNewAuthBank, with no arguments, through
 * PrepareBindNewAuthBankModelImpl and passes it to an IPrepareBindNewAuthBankView; failures reach
 * the view as a ResponseResult and no toast is shown.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemPrepareBindNewAuthBank;
import com.mividex.playpoly.mvp.model.impl.PrepareBindNewAuthBankModelImpl;
import com.mividex.playpoly.mvp.view.IPrepareBindNewAuthBankView;

public class PrepareBindNewAuthBankPresenter extends Presenter
{
    private IPrepareBindNewAuthBankView view;
    private PrepareBindNewAuthBankModelImpl model;

    public PrepareBindNewAuthBankPresenter(IPrepareBindNewAuthBankView view)
    {
        this.view = view;
        model = new PrepareBindNewAuthBankModelImpl();
    }
    public void getPrepareBindNewAuthBankList()
    {
        // Each call makes a new request with a new anonymous callback; the presenter keeps no
        // result between calls.
        model.getPrepareBindNewAuthBank(new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    // JsonUtils maps the data JSON string onto one ItemPrepareBindNewAuthBank, not
                    // a list.
                    ItemPrepareBindNewAuthBank results = JsonUtils.fromJson(response.getDataObject(), ItemPrepareBindNewAuthBank.class);
                    view.onPrepareBindNewAuthBankSuccess(results);
                } else
                {
                    // Business errors use onConvert, so the view's single failure callback covers
                    // them too.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onPrepareBindNewAuthBankFail(responseResult);
            }
        });

    }
}
