/*
 * Supplies this app's WeChat app id to the WeChat pay base class through its one override.
 */
package com.mividex.playpoly.common;

import android.content.Context;

import com.mividex.pay.base.BaseWeChatPay;

public class WechatPay extends BaseWeChatPay {
    public WechatPay(Context activity) {
        super(activity);
    }

    // appid
    @Override
    public String setWechatAppid() {
        return "WECHAT_APP_ID_PLACEHOLDER";
    }
}
