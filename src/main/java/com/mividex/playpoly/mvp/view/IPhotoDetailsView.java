/*
 * Photo detail screen callbacks in four pairs. Downloads report progress as bytesRead against
 * contentLength with a done flag, and success then hands over the File. The detail and page-list
 * pairs carry PhotoDetailsResult and PhotoListResult. Praise success returns a boolean and the
 * praise count as a String.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.results.PhotoDetailsResult;
import com.mividex.playpoly.bean.results.PhotoListResult;

import java.io.File;

public interface IPhotoDetailsView {

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);

    void onDownloadSuccess(File file);

    void onDownloadFailed(ResponseResult responseResult);

    void onSuccess(PhotoDetailsResult data);

    void onFailed(ResponseResult responseResult);

    void onPageSuccess(PhotoListResult data);

    void onPageFailed(ResponseResult responseResult);

    void onPraiseSuccess(boolean praise, String praiseCount);

    void onPraiseFailed(ResponseResult responseResult);
}
