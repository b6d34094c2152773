/*
 * Declares the model operations: a general HTTPS request, an upload of a list of files and a
 * download. Each reports through its own callback type from the callback package.
 */
package com.mividex.frame.mvp.model;

import com.mividex.frame.callback.DownloadCallback;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.frame.callback.UploadCallback;
import com.mividex.frame.mvp.model.params.BaseRequestParams;

import java.io.File;
import java.util.List;

public interface IBaseModel {

    void httpsRequest(int method, String url, BaseRequestParams paramsEntity, RequestCallback callback);

    void uploadFile(String url, List<File> files, UploadCallback callback);

    void downloadFile(String url, BaseRequestParams paramsEntity, DownloadCallback callback);

}
