/*
 * Looks up one city by its code through CitiesModelImpl, the same model CitiesPresenter uses, and
 * returns it to ICityInfoView. When the success flag is set, the data object is parsed into an
 * ItemCity and sent through onCitySuccess. Failures, whether reported by the server or not, go to
 * onCityFail without a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import android.annotation.SuppressLint;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemCity;
import com.mividex.playpoly.mvp.model.impl.CitiesModelImpl;
import com.mividex.playpoly.mvp.view.ICityInfoView;

/**
 * 说明：城市信息
 */

public class CityInfoPresenter extends Presenter {

    private ICityInfoView view;

    private CitiesModelImpl model;

    /**
     * 构造方法
     *
     * @param citiyView View
     */
    public CityInfoPresenter(ICityInfoView citiyView) {
        this.view = citiyView;

        model = new CitiesModelImpl();
    }

    @SuppressLint("HandlerLeak")
    public void getCityByCode(String cityCode) {
        // cityCode is forwarded with no null or empty check, unlike the uuid guard in
        // ContactsPresenter.
        model.getCityByCode(cityCode, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if(result.isSuccess()) {
                    ItemCity city = JsonUtils.fromJson(result.getDataObject(), ItemCity.class);
                    view.onCitySuccess(city);
                }
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onCityFail(result);
            }
        });
    }
}
