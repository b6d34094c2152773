/*
 * Starts an Alipay payment on a new background thread through the Alipay SDK's PayTask and reports
 * the parsed outcome to an OnPayResultCallback. The activity and the callback sit in public
 * fields, set by the constructors or the setters. The single-argument constructor uses the
 * activity as the callback when it implements OnPayResultCallback. pay(orderInfo) delegates with
 * version 1, which selects the string-returning pay call, while version 2 selects the
 * map-returning payV2 call.
 */
package com.mividex.pay.base;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.entities.PayResult;

import java.util.Map;

public abstract class BaseAlipay {
    public Activity mActivity;
    public OnPayResultCallback mPayResultCallback;

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setAlipayResultCallback(OnPayResultCallback callback) {
        this.mPayResultCallback = callback;
    }

    public BaseAlipay(Activity activity) {
        this.mActivity = activity;
        if (activity instanceof OnPayResultCallback) {
            this.mPayResultCallback = (OnPayResultCallback) activity;
        }
    }

    public BaseAlipay(Activity activity, OnPayResultCallback callback) {
        this.mActivity = activity;
        this.mPayResultCallback = callback;
    }

    /**
     * 支付（默认是SDK版本1的支付）
     *
     * @param orderInfo 价格等信息
     *                  备注：回调结果通过OnPayResultCallback 解析
     */
    public void pay(String orderInfo) {
        pay(orderInfo, 1);// 默认是版本1的支付
    }

    /**
     * 支付
     *
     * @param orderInfo 价格等信息
     * @param version   支付SDK版本，比如1或者2（调用支付宝提供的不同版本的支付api）
     *                  备注：回调结果通过OnPayResultCallback 解析
     */
    public void pay(final String orderInfo, final int version) {
        // Order info that EmptyUtils reports as empty starts no thread, so the callback is not
        // called at all.
        if (!EmptyUtils.isEmpty(orderInfo)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // Everything in run, including the callback below, executes on this worker
                    // thread and not on the caller's thread, so UI work in the callback has to be
                    // posted back.
                    PayTask alipay = new PayTask(mActivity);
                    PayResult result = null;
                    switch (version) {
                        case 1:
                            String payStr = alipay.pay(orderInfo, true);
                            result = new PayResult(payStr);
                            break;
                        case 2:
                            Map<String, String> payMap = alipay.payV2(orderInfo, true);
                            result = new PayResult(payMap);
                            break;
                        // Any version other than 1 or 2 leaves result null. That null is still
                        // passed to the callback, and only the logging is skipped.
                        default:

                            break;
                    }
                    if (mPayResultCallback != null)
                        mPayResultCallback.onPayResult(result);
                    if (result != null)
                        LogUtils.i(result.toString());
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
