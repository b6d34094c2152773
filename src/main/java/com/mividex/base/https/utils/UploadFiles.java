/*
 * Uploads a list of files in a single multipart POST and reports upload progress while the body is
 * written. uploadFile puts every file under one form field, wraps the multipart body in
 * ProgressRequestBody, and hands the request with the same callback to HttpsUtils.enqueue.
 * ProgressRequestBody delegates its type and length to the wrapped body. When the body is written,
 * it counts bytes through a forwarding sink and reports each step to the callback.
 */
package com.mividex.base.https.utils;

import com.mividex.base.https.callback.BaseUploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 文件上传，报告上传进度
 */
public class UploadFiles {

    private static UploadFiles instance;

    /**
     * The instance is created lazily on the first call and reused after that.
     */
    public static UploadFiles getInstance() {
        if (instance == null) instance = new UploadFiles();
        return instance;
    }

    /**
     * 所有文件放在同一个表单字段下上传
     *
     * @param name 表单字段名
     */
    public void uploadFile(String url, String name, List<File> files, BaseUploadCallback callback) {
        // An empty files list still builds and sends the form, but it has no file parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Each file becomes one part under the same field name, with its own file name as the
            // filename and a generic binary media type.
            builder.addFormDataPart(name, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url)
                .post(new ProgressRequestBody(builder.build(), callback)).build();
        // The callback is passed twice: it gets progress from ProgressRequestBody and the request
        // result from HttpsUtils.
        HttpsUtils.getInstance().enqueue(request, callback);
    }

    /**
     * 写出时统计已上传字节的请求体
     */
    static class ProgressRequestBody extends RequestBody {

        private RequestBody mBody;
        private BaseUploadCallback mCallback;

        ProgressRequestBody(RequestBody body, BaseUploadCallback callback) {
            this.mBody = body;
            this.mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once, before writing. If the length is unknown (-1) or 0, no
            // progress is reported at all.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the underlying sink has accepted them. For
                    // example, with total 1000 and writes of 400 and 600, the callback gets (400,
                    // 1000, true) and then (1000, 1000, false).
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) mCallback.onLoadProgress(written, total, written < total);
                }
            });
            mBody.writeTo(counting);
            // Okio.buffer holds bytes back until it is flushed. Without this flush, the last part
            // of the body could stay in the buffer, and the final progress call would never
            // happen.
            counting.flush();
        }
    }
}
