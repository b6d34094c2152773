/*
 * Sends a WeChat app payment built from a JSON string, after checking that the installed WeChat
 * supports payment. The constructor registers an API object with the subclass's app ID and records
 * payment support once. weChatPay stores the caller's callback in the static
 * OnPayResultCallback.PayCallback holder, where BaseWXPayEntryActivity reads it when the payment
 * response arrives.
 */
package com.mividex.pay.base;

import android.content.Context;
import android.util.Log;

import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.callback.WechatPayConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付的原生SDK接口
 */
public abstract class BaseWeChatPay implements WechatPayConfig {
    private IWXAPI mWeChatApi;
    private Context mContext;
    private boolean isPaySupported = true;

    public BaseWeChatPay(Context context) {
        this.mContext = context;
        this.register(context);// 微信注册
        // Support is sampled once here at construction; isSupportPay only reads the stored flag
        // afterwards.
        int wxSdkVersion = this.mWeChatApi.getWXAppSupportAPI();
        // 低于支持支付的微信SDK版本
        if (wxSdkVersion < 570425345) {
            this.isPaySupported = false;
        }

    }

    private void register(Context context) {
        if (this.mWeChatApi == null) {
            this.mWeChatApi = WXAPIFactory.createWXAPI(context, this.setWechatAppid());
            this.mWeChatApi.registerApp(this.setWechatAppid());
        }
    }

    public boolean isSupportPay() {
        boolean supportFlag = true;
        if (!this.isPaySupported) {
            supportFlag = false;
            // While payment is unsupported, every call returns false and shows this toast again.
            ToastUtils.getInstance().showMsg("微信未安装或版本不支持支付");
        }

        return supportFlag;
    }

    public void weChatPay(String json, OnPayResultCallback callback) {
        if (this.isSupportPay()) {
            OnPayResultCallback.PayCallback.setPayResultCallback(callback);
            PayReq req = new PayReq();

            try {
                // Keys are read with optString, so a missing key gives an empty field instead of
                // an exception. Only malformed JSON is caught; it is logged, and the request is
                // still sent with whatever fields were set before the failure.
                JSONObject payJsonObject = new JSONObject(json);
                req.appId = payJsonObject.optString("appid");
                req.partnerId = payJsonObject.optString("partnerid");
                req.prepayId = payJsonObject.optString("prepayid");
                req.nonceStr = payJsonObject.optString("noncestr");
                req.timeStamp = payJsonObject.optString("timestamp");
                req.packageValue = payJsonObject.optString("package");
                req.sign = payJsonObject.optString("sign");
                req.extData = "app data";
            } catch (JSONException e) {
                LogUtils.e(Log.getStackTraceString(e));
            }

            LogUtils.e("wechat pay: " + json);
            this.register(this.mContext);
            this.mWeChatApi.sendReq(req);
        }
    }
}
