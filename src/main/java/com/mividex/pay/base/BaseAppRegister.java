/*
 * On any broadcast it receives, creates a WeChat SDK API object and registers it with the app ID
 * that the subclass returns from setWechatAppid.
 */
package com.mividex.pay.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mividex.pay.callback.WechatPayConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信注册
 */
public abstract class BaseAppRegister extends BroadcastReceiver implements WechatPayConfig {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(setWechatAppid());
    }
}
