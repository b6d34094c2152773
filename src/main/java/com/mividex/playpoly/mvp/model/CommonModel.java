/*
 * Shared network model that the request classes extend. GET and POST calls go through the base
 * class's httpsRequest with an optional RequestParam. Uploads go to the UploadFiles singleton
 * under the form field "files", and downloads go to the DownloadFiles singleton. Subclasses get a
 * fresh parameter object from getRequestParam, fill it and pass it to onPost.
 */
package com.mividex.playpoly.mvp.model;

import com.mividex.base.https.utils.DownloadFiles;
import com.mividex.base.https.utils.UploadFiles;
import com.mividex.frame.callback.DownloadCallback;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.frame.callback.UploadCallback;
import com.mividex.frame.mvp.model.impl.BaseModelImpl;
import com.mividex.frame.mvp.model.params.BaseRequestParams;
import com.mividex.playpoly.mvp.model.params.RequestParam;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * model层
 **/
public class CommonModel extends BaseModelImpl {

    public void onGet(String url , RequestCallback callback){
        // Overload without parameters passes null on, so the request carries no RequestParam.
        onGet(url, null, callback);
    }

    public void onGet(String url, RequestParam params, RequestCallback callback){
        httpsRequest(BaseModelImpl.METHOD_GET, url, params, callback);
    }

    public void onPost(String url, RequestCallback callback){
        onPost(url, null, callback);
    }

    public void onPost(String url, RequestParam params, RequestCallback callback){
        httpsRequest(BaseModelImpl.METHOD_POST, url, params, callback);
    }

    @Override
    public void uploadFile(String url, List<File> files, UploadCallback callback) {
        UploadFiles.getInstance().uploadFile(url, "files", files, callback);
    }

    @Override
    public void onConfigCommonParams(BaseRequestParams params) {

    }

    @Override
    public void downloadFile(String url, BaseRequestParams params, DownloadCallback callback) {
        // params must not be null, or this line throws; only its body parameter map reaches
        // DownloadFiles.
        Map<String, Object> map = params.getBodyParams();
        DownloadFiles.getInstance().downloadFile(url, map, callback);
    }

    /**
     * 获取请求参数
     */
    public RequestParam getRequestParam(){
        // A new instance is built on every call, so parameters never carry over from one request
        // to the next.
        return new RequestParam();
    }
}
