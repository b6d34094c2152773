/*
 * Personal homepage callbacks: success delivers a PersonInfoResult, and failure delivers the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.results.PersonInfoResult;

/**
 * 个人主页 视图层
 */
public interface IPersonHomeView {

    void onPersonInfoSuccess(PersonInfoResult personInfoResult);
    void onPersonInfoFailed(ResponseResult responseResult);

}
