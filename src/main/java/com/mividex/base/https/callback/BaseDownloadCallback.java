/*
 * Streams a successful response body into the target file and reports progress on the way. It then
 * stores the file's absolute path as the result body and signals success through the handler from
 * BaseUploadCallback. Unsuccessful responses fall back to the parent's handling.
 */
package com.mividex.base.https.callback;

import com.mividex.base.https.response.body.RequestResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载回调类：把返回内容写入保存文件，结果为文件路径
 */

public abstract class BaseDownloadCallback<T> extends BaseUploadCallback<T> {

    //保存的文件
    private File mSaveFile;

    public BaseDownloadCallback(String savePath) {
        this(new File(savePath));
    }

    public BaseDownloadCallback(File saveFile) {
        this.mSaveFile = saveFile;
    }

    /**
     * 请求成功的情况下写文件并报告进度，出错时按常规处理
     *
     * @param call:
     * @param response:
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // Error responses go to the parent's handling, and no file is written.
            super.onResponse(call, response);
            return;
        }
        // OkHttp gives -1 when the length is unknown; in that case no progress is reported.
        long total = response.body().contentLength();
        long current = 0;
        // Creates missing parent directories so FileOutputStream can open the file.
        mSaveFile.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(mSaveFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // isLoading turns false on the chunk that reaches total. Example: total 16384 read
                // in two 8192-byte chunks reports (8192, true) and then (16384, false).
                if (total > 0) onLoadProgress(current, total, current < total);
            }
        } catch (IOException e) {
            // Read or write errors go to onFailure, and the success message is never sent.
            onFailure(call, e);
            return;
        }
        mResult = new RequestResult(getRequestUrl(call));
        mResult.setResponseBody(mSaveFile.getAbsolutePath());
        // The message carries no data; the result is read from mResult.
        mNetworkHandler.sendEmptyMessage(RESPONSE_RESULT_TYPE_SUCCESS);
    }
}
