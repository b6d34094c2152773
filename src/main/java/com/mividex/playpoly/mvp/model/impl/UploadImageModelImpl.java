/*
 * Compresses the given local image paths with ImageCompress and uploads the resulting files to
 * ApiConfig.UPLOAD_IMAGE through uploadFile, which reports through an UploadCallback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.base.image.ImageCompress;
import com.mividex.frame.callback.UploadCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;

import java.io.File;
import java.util.List;

public class UploadImageModelImpl extends CommonModel {

    public void uploadImage(List<String> imagePaths, UploadCallback callback) {
        // The compressed files, not the originals at imagePaths, are what get uploaded.
        List<File> temp = ImageCompress.getInstance().
                compress(imagePaths);
        String url = ApiConfig.UPLOAD_IMAGE;
        uploadFile(url, temp, callback);
    }
}
