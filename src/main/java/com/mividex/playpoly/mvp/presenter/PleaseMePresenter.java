/*
 * Loads a list of ItemPleaseMe entries for a given type through PleaseMeModelImpl and gives it to
 * an IPleaseMeView; on any failure the view is told and the error message is shown as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemPleaseMe;
import com.mividex.playpoly.mvp.model.impl.PleaseMeModelImpl;
import com.mividex.playpoly.mvp.view.IPleaseMeView;

import java.util.List;

public class PleaseMePresenter extends Presenter
{

    private IPleaseMeView view;
    private PleaseMeModelImpl meModel;

    public PleaseMePresenter(IPleaseMeView view)
    {
        this.view = view;

        meModel = new PleaseMeModelImpl();

    }

    public void getPleaseMeData(int type)
    {
        // type is forwarded to the model unchanged and is not validated here.
        meModel.getPleaseMeList(type, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    // The data string is parsed as a JSON array into a List, not as a single
                    // object.
                    List<ItemPleaseMe> results = JsonUtils.fromJsonList(response.getDataObject(), ItemPleaseMe.class);
                    view.onPleaseMeSuccess(results);
                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onPleaseMeFail(responseResult);
                // The toast runs after the view callback.
                ToastUtils.getInstance().showMsg(responseResult.getMessage());
            }
        });
    }
}
