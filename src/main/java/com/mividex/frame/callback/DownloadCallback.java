/*
 * Binds the download callback base class to File results. Its progress, success, failure and
 * custom-error-code overrides have empty bodies, so they act only when a subclass overrides them.
 */
package com.mividex.frame.callback;

import com.mividex.base.https.callback.BaseDownloadCallback;
import com.mividex.base.https.response.body.ResponseResult;

import java.io.File;

public class DownloadCallback extends BaseDownloadCallback<File> {

    /**
     * The save target is handed to the base class, either as a path string or as a File.
     */
    public DownloadCallback(String savePath) {
        super(savePath);
    }

    public DownloadCallback(File saveFile) {
        super(saveFile);
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean done) {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onFailed(ResponseResult result) {

    }

    @Override
    public void onCustomErrorCode(int code) {

    }

}
