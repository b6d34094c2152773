/*
 * Adds upload progress to the request callback. onLoadProgress records the byte counts and a
 * two-decimal percentage in fields, then posts a LOADING message. The handler thread then calls
 * the subclass's onProgress with the stored counts. Results still flow through
 * BaseRequestCallback, but onFinished does nothing here.
 */
package com.mividex.base.https.callback;

import android.os.Message;

import com.mividex.base.https.interfaces.OnProgressListener;
import com.mividex.base.tools.LogUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传回调类
 */

public abstract class BaseUploadCallback<T> extends BaseRequestCallback<T> implements OnProgressListener {

    /**
     * Latest values from onLoadProgress, written on the reporting thread and read on the handler
     * thread in onResponseHandler.
     */
    private long mCurrentSize;
    private long mTotalSize;
    private boolean isLoad;

    /**
     * 进度
     */
    private float mProgress;

    public float getProgress() {
        return mProgress;
    }

    /**
     * 线程处理不同消息回调
     *
     * @param msg:
     */
    @Override
    public void onResponseHandler(Message msg) {
        // For a LOADING message the parent returns early, but onProgress below still runs; for
        // success or failure it also runs, after onSuccess or onFailed, with the last recorded
        // counts.
        super.onResponseHandler(msg);
        onProgress(mCurrentSize, mTotalSize, isLoad);
    }

    /**
     * 请求完成后不做处理
     */
    @Override
    public void onFinished() {

    }

    /**
     * 进度条情况下的进度处理
     *
     * @param currentProgress
     * @param totalProgress
     * @param isLoading
     */
    @Override
    public void onLoadProgress(long currentProgress, long totalProgress, boolean isLoading) {
        isLoad = isLoading;
        this.mCurrentSize = currentProgress;
        this.mTotalSize = totalProgress;
        //将进度换成string
        DecimalFormat format = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
        // The float cast avoids long division, which would give 0 for anything below 100%.
        // Example: 1 of 3 bytes gives 33.333…, formatted as 33.33.
        String progressStr = format.format((float) currentProgress / totalProgress * 100);
        // Locale.US keeps the decimal separator a period so parseFloat can read the text back;
        // mProgress is not passed to onProgress and is read through getProgress.
        mProgress = Float.parseFloat(progressStr);
        // The fields are set before posting, so the handler sees these values.
        mNetworkHandler.sendEmptyMessage(RESPONSE_RESULT_TYPE_LOADING);
        LogUtils.i("Loading progress " + mProgress + "%");
    }


    /**
     * 请求成功的情况下响应此方法
     *
     * @param call:
     * @param response:
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
    }

    /**
     * 请求失败的情况下响应此方法
     *
     * @param call:
     * @param e:
     */
    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
    }

    /**
     * 结果进度加载处理
     *
     * @param currentProgress:
     * @param totalProgress:
     * @param isLoading:
     */
    public abstract void onProgress(long currentProgress, long totalProgress, boolean isLoading);

}
