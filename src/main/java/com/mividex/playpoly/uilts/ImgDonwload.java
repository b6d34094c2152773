/*
 * Downloads an image URL through the shared DownloadFiles instance into the location given by
 * FileUtils.saveImage. On success it broadcasts a media-scan request for the file and shows its
 * folder in a toast; on failure it shows an error toast.
 */
package com.mividex.playpoly.uilts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.https.utils.DownloadFiles;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.callback.DownloadCallback;

import java.io.File;

/**
 * 图片下载：保存到公共图片目录并通知相册
 */
public class ImgDonwload {

    public static void donwloadImg(final Context context, String url) {
        DownloadFiles.getInstance().downloadFile(url, new DownloadCallback(FileUtils.saveImage()) {
            @Override
            public void onSuccess(File file) {
                // The scan broadcast asks the media scanner to index the new file, so gallery apps
                // can list it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastUtils.getInstance().showMsg("图片已保存到" + file.getParent());
            }

            @Override
            public void onFailed(ResponseResult result) {
                ToastUtils.getInstance().showMsg("图片保存失败");
            }
        });
    }
}
