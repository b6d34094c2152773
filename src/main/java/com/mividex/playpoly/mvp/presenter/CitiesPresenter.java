/*
 * Requests city data through CitiesModelImpl and hands it to a generic IBaseView. Unlike the other
 * presenters it parses nothing: when the success flag is set, the raw data object goes straight to
 * view.onSuccess. A rejected reply is converted by onConvert and, like other failures, reaches
 * view.onFailed.
 */
package com.mividex.playpoly.mvp.presenter;

import android.annotation.SuppressLint;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.playpoly.mvp.model.impl.CitiesModelImpl;

/**
 * 说明：获得城市数据
 */

public class CitiesPresenter extends Presenter {

    private IBaseView view;

    private CitiesModelImpl model;

    public CitiesPresenter(IBaseView citiesView) {
        this.view = citiesView;

        model = new CitiesModelImpl();
    }

    /**
     * The lint annotation only silences the HandlerLeak warning for this method.
     */
    @SuppressLint("HandlerLeak")
    public void onGetCities() {
        model.getCities(new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {

                if(result.isSuccess())
                    view.onSuccess( result.getDataObject());
                else
                    onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onFailed(result);
            }
        });
    }
}
