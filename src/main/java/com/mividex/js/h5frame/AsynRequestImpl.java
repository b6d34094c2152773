/*
 * Carries one queued H5 request. The setters store the action, the optional args, the request id
 * and the IRequest executor, and run then executes the request and posts the JSON result back to
 * the fragment's onJavaScriptCallBack with the same request id. All four setters have to be called
 * before run, because run dereferences the executor and passes the stored values on unchanged. A
 * missing action becomes an error JSON with status 1 instead of an exception.
 */
package com.mividex.js.h5frame;

import android.os.Handler;
import android.util.Log;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.js.exceptions.ActionNotFoundException;
import com.mividex.js.interfaces.IAsynRequest;
import com.mividex.js.interfaces.IRequest;

/**
 * 异步请求实现类
 */
public class AsynRequestImpl implements IAsynRequest {
    // 当前Action、参数、requestID等
    private String mAction, mArgs, mRequestID;
    // 请求对象
    private IRequest mH5Request;
    // 保存结果
    private String responsebody;
    // 处理结束后，回调到此Fragment
    private BaseH5Fragment mFragment;

    public AsynRequestImpl(BaseH5Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * 异步执行并回调
     */
    @Override
    public void run() {
        // A null result from execAsyn ends run without any callback to the fragment.
        try {
            // 执行请求命令
            ResponseResult result;
            // Null args select the two-argument execAsyn overload, which H5Fragment forwards with
            // null args.
            if (this.mArgs == null) result = mH5Request.execAsyn(this.mAction, this.mRequestID);
            else result = mH5Request.execAsyn(mAction, this.mArgs, this.mRequestID);

            // 结果为空则不处理直接返回
            if (null == result) return;

            // 否则解析结果
            responsebody = result.getJSONString();
        } catch (ActionNotFoundException e) {
            // 这里出现的异常都是找不到Action，所以不做太多处理
            responsebody = ResponseResult.getErrorJSON(e);
            LogUtils.e(Log.getStackTraceString(e));
        }
        // 执行回调代码
        if (!EmptyUtils.isEmpty(responsebody)) {
            // new Handler() binds to the looper of the thread running run, so the callback arrives
            // as a later message on that thread rather than inline.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mFragment.onJavaScriptCallBack(responsebody, mRequestID);
                }
            });
        }
    }

    @Override
    public void setAction(String action) {
        this.mAction = action;
    }

    @Override
    public void setArgs(String args) {
        this.mArgs = args;
    }

    @Override
    public void setRequestID(String requestID) {
        this.mRequestID = requestID;
    }

    @Override
    public void setRequest(IRequest request) {
        this.mH5Request = request;
    }
}
