/*
 * Shared parent of the presenters here; each subclass calls onConvert in its non-success branch
 * before its own onFailed.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.mvp.presenter.IBasePresenter;

/**
 * 将失败的请求结果转换为 ResponseResult
 */

public class Presenter implements IBasePresenter<BaseResult>
{
    @Override
    public ResponseResult onConvert(BaseResult response)
    {
        // BaseResult offers no URL, so only the code and message carry information.
        String url = "";
        int code = response.getErrorCode();
        String msg = response.getErrorMessage();

        return new ResponseResult(url, code, msg);
    }

}
