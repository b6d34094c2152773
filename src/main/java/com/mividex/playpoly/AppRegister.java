/*
 * Supplies BaseAppRegister with the WeChat app id returned by setWechatAppid.
 */
package com.mividex.playpoly;

import com.mividex.pay.base.BaseAppRegister;

public class AppRegister extends BaseAppRegister {


    @Override
    public String setWechatAppid() {
        return "YOUR_WECHAT_APP_ID";
    }
}
