/*
 * Avatar upload callbacks: success delivers an ItemUploadImg, unlike the String path in
 * IUploadImageView, and failure delivers the ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemUploadImg;

/**
 * 上传头像 视图层
 */
public interface IUploadImgView {
    void onUploadImgSuccess(ItemUploadImg itemUploadImg);

    void onUploadImgFail(ResponseResult responseResult);

}
