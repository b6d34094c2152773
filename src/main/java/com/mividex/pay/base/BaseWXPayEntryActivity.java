/*
 * Activity through which the WeChat SDK delivers responses: onCreate and onNewIntent pass the
 * launching intent to the SDK, which then calls back onResp. The result callback is read in
 * onCreate from the static holder OnPayResultCallback.PayCallback, where BaseWeChatPay.weChatPay
 * stores it before sending the request, so that call has to come first. Payment responses are
 * wrapped in a PayResult for the callback, and the activity finishes after any response.
 */
package com.mividex.pay.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mividex.base.tools.LogUtils;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.callback.WechatPayConfig;
import com.mividex.pay.entities.PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的接口回调回来的activity
 */
public abstract class BaseWXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, WechatPayConfig {
    private IWXAPI mWXApi;
    private OnPayResultCallback mPayResultCallback;

    public BaseWXPayEntryActivity() {
    }

    public void setPayResultCallback(OnPayResultCallback callback) {
        this.mPayResultCallback = callback;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mWXApi = WXAPIFactory.createWXAPI(this, this.setWechatAppid());
        this.mWXApi.handleIntent(this.getIntent(), this);
        this.mPayResultCallback = OnPayResultCallback.PayCallback.getPayResultCallback();// 获取回调接口
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the existing activity
        // instance is reused.
        this.setIntent(intent);
        this.mWXApi.handleIntent(intent, this);
    }

    public void onReq(BaseReq req) {
    }

    public void onResp(BaseResp resp) {
        // A response that is not a payment, or a missing callback, skips the callback, but the
        // response is still logged and the activity still finishes.
        if (this.mPayResultCallback != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResult payResult = new PayResult(resp);
            this.mPayResultCallback.onPayResult(payResult);
        }
        LogUtils.e("error message:" + resp.errStr + "    error code:" + resp.errCode);
        this.finish();
    }

    public String getClassName() {
        return this.getClass().getName();
    }
}
