/*
 * New fan count callbacks: success passes the count as an int, and failure passes the
 * ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 新粉丝数量
 */
public interface INewFansCountView {

    void onNewFansCountSuccess(int count);

    void onNewFansCountFailed(ResponseResult responseResult);
}
