/*
 * Update helper that stands apart from CommonModel. checkUpdate posts to the update endpoint with
 * no parameters. update downloads the file at the URL carried by the update result.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.base.https.utils.DownloadFiles;
import com.mividex.base.https.utils.HttpsUtils;
import com.mividex.frame.callback.DownloadCallback;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.AppUpdateResult;
import com.mividex.playpoly.constant.ApiConfig;

public class AppUpdateModelImpl{

    public void checkUpdate(RequestCallback callback) {
        String url = ApiConfig.APP_UPDATE;
        HttpsUtils.getInstance().post(url, callback);
    }

    public void update(AppUpdateResult updateInfo, DownloadCallback callback) {
        // updateInfo must not be null, and its file URL is handed to DownloadFiles with no extra
        // parameters.
        DownloadFiles.getInstance().downloadFile(updateInfo.getFileUrl(), callback);
    }
}
