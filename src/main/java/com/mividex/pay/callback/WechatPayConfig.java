package com.mividex.pay.callback;

/**
 *   Des: 微信配置
 */
public interface WechatPayConfig {
    /**
     *  设置微信 appId
     *      @return 微信的appiD
     */
    String setWechatAppid();
}
