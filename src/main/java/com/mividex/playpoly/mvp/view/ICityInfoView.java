/*
 * City information callbacks: success delivers one ItemCity, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemCity;

/**
 * 获取城市信息 视图层
 */
public interface ICityInfoView {

    void onCitySuccess(ItemCity itemCity);

    void onCityFail(ResponseResult responseResult);
}
