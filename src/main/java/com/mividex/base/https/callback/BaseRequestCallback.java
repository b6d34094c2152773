/*
 * Turns OkHttp results into callbacks delivered through mNetworkHandler. onFailure and onResponse
 * run on OkHttp's callback thread, fill the shared mResult with the URL, code, message and body,
 * and post a result constant. onResponseHandler then runs on the handler's thread, reads mResult,
 * and calls onFailed or onSuccess followed by onFinished. On success the body is parsed into mClz
 * with JsonUtils, or, for a BaseDownloadCallback, used as a file path.
 */
package com.mividex.base.https.callback;

import android.os.Message;

import com.mividex.base.https.response.body.RequestResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 常规请求回调
 */

public abstract class BaseRequestCallback<T> extends CommonCallback<T> {

    //返回结果的数据bean
    public RequestResult mResult;

    /**
     * 处理相应信息
     *
     * @param msg:
     */
    @Override
    public void onResponseHandler(Message msg) {
        // msg.what is one of the result constants; any other value skips the switch and goes
        // straight to onFinished.
        switch (msg.what) {
            // mResult was filled by onFailure or onResponse before the message was posted.
            case RESPONSE_RESULT_TYPE_FAILED:   //请求错误
                onFailed(mResult);
                break;
            case RESPONSE_RESULT_TYPE_LOADING:   //下载中
                // Progress messages return here, so they never reach onFinished or the result log.
                return;
            case RESPONSE_RESULT_TYPE_SUCCESS:   //请求成功
                String jsonStr = mResult.getResponseBody();
                T successResult = null;
                // For downloads the body string is treated as a path, and the File is cast to T
                // without a runtime check.
                if (this instanceof BaseDownloadCallback) {  //下载
                    //如果返回的是下载，则将文件位置带入结果
                    successResult = (T) new File(jsonStr);
                } else {
                    //获取json解析后的对象
                    successResult = JsonUtils.fromJson(jsonStr, mClz);
                    //判断解析数据是否有错
                    if (successResult == null) {
                        // Code 0 equals RESPONSE_RESULT_TYPE_FAILED, so a parse failure is
                        // reported through onFailed, and onSuccess is skipped because
                        // successResult stays null.
                        mResult.setCode(0);
                        mResult.setMessage("json parse error");
                        onFailed(mResult);
                    }
                }
                if (successResult != null) {
                    onSuccess(successResult);
                }
                break;
        }
        // Runs after onFailed or onSuccess for both outcomes, including a JSON parse failure.
        onFinished();
        LogUtils.i("Response Result[ Url: " + mResult.getUrl() + "       Code: " + mResult.getCode() + "       Meagess:" + mResult.getMessage() + "       Response Body: " + mResult.getResponseBody() + " ]");
    }

    /**
     * 请求失败的情况下响应此方法
     *
     * @param call:
     * @param e:
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // The checks below run in turn, and a later match overwrites an earlier message; a
        // ConnectException is also a SocketException, so it matches both checks with the same text
        // either way.
        String url = getRequestUrl(call);
        //错误码，默认为0
        int code = 0;
        //错误提示
        String meagess = "请求出错，稍后再试";
        if (e instanceof FileNotFoundException) {
            meagess = "文件不存在";
        }
        if (e instanceof SocketException) {
            meagess = "您的网络好像不给力，请稍后再试";
        }

        if (e instanceof UnknownHostException) {
            meagess = "您的网络好像不给力，请稍后再试";
        }

        if (e instanceof SocketTimeoutException) {
            meagess = "网络连接超时";
        }
        if (e instanceof ConnectException) {
            meagess = "您的网络好像不给力，请稍后再试";
        }
        // Code 0 equals RESPONSE_RESULT_TYPE_FAILED; the exception's own message is passed as the
        // fourth value alongside the user-facing text.
        mResult = new RequestResult(url, code, meagess, e.getMessage());
        // Posting hands the result to the handler's thread, where onResponseHandler calls
        // onFailed.
        mNetworkHandler.sendEmptyMessage(RESPONSE_RESULT_TYPE_FAILED);
    }

    /**
     * 请求成功的情况下响应此方法
     *
     * @param call:
     * @param response:
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String url = getRequestUrl(call);
        // A fresh result for each response; only the URL is set until the branch below fills in
        // the body, or the code and message.
        mResult = new RequestResult(url);
        //当前网络的状态码
        int code = response.code();
        // isSuccessful covers 200-299, and every such code reaches the success branch
        // in onResponseHandler.
        if (response.isSuccessful()) {
            //获取请求回来的数据
            String responseBody = response.body().string();
            // string() reads the whole body into memory and closes it, all on the callback thread.
            mResult.setResponseBody(responseBody);
            code = RESPONSE_RESULT_TYPE_SUCCESS;
        } else {
            // A failed response's body is never read, so it is closed here.
            response.body().close();
            //根据系统错误码判断提示文字
            String meagess = onSystemErrorCode(code);
            // mResult keeps the real HTTP status, for example 404, while the posted message
            // carries only FAILED (0).
            mResult.setCode(code);
            mResult.setMessage(meagess);
            code = RESPONSE_RESULT_TYPE_FAILED;
        }
        // A 2xx code is posted as a success; an error code is posted as a failure.
        mNetworkHandler.sendEmptyMessage(code);
    }

    /**
     * 根据系统错误码返回提示文字
     *
     * @param code
     * @return
     */
    @Override
    public String onSystemErrorCode(int code) {
        // Example: 503 matches no case and keeps this default text; 404 and 400 set the same text
        // as the default.
        String meagess = "请求出错，稍后再试";
        switch (code) {
            case 500:       //系统内部出错
                meagess = "系统出错，稍后再试";
                break;
            case 403:
                meagess = "该内容暂时不能访问";
                break;
            case 404:
                meagess = "请求出错，稍后再试";
                break;
            case 502:
                meagess = "网络连接超时";
                break;
            case 400:       //请求无效类型
                meagess = "请求出错，稍后再试";
                break;
            default:
                break;
        }
        return meagess;
    }
}
