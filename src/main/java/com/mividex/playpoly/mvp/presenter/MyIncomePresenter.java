/*
 * Loads the user's income through MyIncomeModelImpl and delivers it to an IMyIncomeView parsed as
 * an ItemMyCommission. Server-side failures are converted by onConvert and passed to onFailed, the
 * same handler used for request failures, which only notifies the view and shows no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemMyCommission;
import com.mividex.playpoly.mvp.model.impl.MyIncomeModelImpl;
import com.mividex.playpoly.mvp.view.IMyIncomeView;

public class MyIncomePresenter extends Presenter {

    private IMyIncomeView view;
    private MyIncomeModelImpl model;

    public MyIncomePresenter(IMyIncomeView incomeView){
        view = incomeView;
        model = new MyIncomeModelImpl();
    }

    public void getMyIncomeList(){
        model.getMyIncome(new RequestCallback<BaseResult>(){
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()){
                    // The income response is read as a single ItemMyCommission object, not a list,
                    // and that object is what reaches onMyIncomeSuccess.
                    ItemMyCommission list = JsonUtils.fromJson(result.getDataObject(),ItemMyCommission.class);
                    view.onMyIncomeSuccess(list);
                }else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onMyIncomeFail(result);
            }
        });
    }
}
