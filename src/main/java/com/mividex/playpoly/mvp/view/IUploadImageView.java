/*
 * Upload callbacks: success passes the path as a String, and failure passes a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;

/**
 * 上传 视图层
 */
public interface IUploadImageView {

    void onUploadImageSuccess(String path);

    void onUploadImageFailed(ResponseResult responseResult);
}
