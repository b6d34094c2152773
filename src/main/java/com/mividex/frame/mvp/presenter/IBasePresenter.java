/*
 * Turns a model of type T into a ResponseResult.
 */
package com.mividex.frame.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;

public interface IBasePresenter<T> {

    ResponseResult onConvert(T model);

}
