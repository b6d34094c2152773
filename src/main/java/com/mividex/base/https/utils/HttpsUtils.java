/*
 * Builds GET and POST requests from a URL and a parameter map and queues them on one shared
 * OkHttpClient, so all calls share its connection pool and dispatcher. GET puts non-null
 * parameters in the query string. POST builds a form body, or a multipart body when any value is a
 * MultipartBody.Part. Each request is logged and then enqueued, and OkHttp calls the callback on
 * its own worker thread.
 */
package com.mividex.base.https.utils;

import com.mividex.base.https.callback.CommonCallback;
import com.mividex.base.tools.LogUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求工具类，回调即为 okhttp3.Callback
 */
public class HttpsUtils {

    private static HttpsUtils instance;

    /**
     * One client serves every request, kept in the singleton.
     */
    private OkHttpClient mClient = new OkHttpClient();

    public static HttpsUtils getInstance() {
        if (instance == null) instance = new HttpsUtils();
        return instance;
    }

    /**
     * GET请求，参数拼在地址后
     */
    public void get(String url, Map<String, Object> params, CommonCallback callback) {
        enqueue(new Request.Builder().url(getUrl(url, params)).build(), callback);
    }

    public void post(String url, CommonCallback callback) {
        post(url, null, callback);
    }

    /**
     * POST请求，参数为表单；参数中有文件（MultipartBody.Part）时为multipart表单
     */
    public void post(String url, Map<String, Object> params, CommonCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // Both builders are filled side by side, because whether a file is present is known only
        // after the whole map has been read.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasFile = false;
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof MultipartBody.Part) {
                    multipart.addPart((MultipartBody.Part) param.getValue());
                    hasFile = true;
                } else if (param.getValue() != null) {
                    // Non-null values are turned into text with String.valueOf; null values are
                    // left out of both bodies.
                    body.add(param.getKey(), String.valueOf(param.getValue()));
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        // Example: {name: a, avatar: Part} goes as multipart with name as a form field plus the
        // part, while {name: a} alone goes as a url-encoded form. A part's map key is not used.
        enqueue(new Request.Builder().url(url).post(hasFile ? multipart.build() : body.build()).build(), callback);
    }

    /**
     * 地址加上参数
     */
    private HttpUrl getUrl(String url, Map<String, Object> params) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, so a bad address
        // fails here before anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // addQueryParameter encodes keys and values, so callers pass them raw.
                if (param.getValue() != null) builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * 发送请求，结果交给回调
     */
    public void enqueue(Request request, CommonCallback callback) {
        LogUtils.i("Request[ " + request.method() + " Url: " + request.url() + " ]");
        // enqueue returns at once, and the outcome arrives at the callback later.
        mClient.newCall(request).enqueue(callback);
    }
}
