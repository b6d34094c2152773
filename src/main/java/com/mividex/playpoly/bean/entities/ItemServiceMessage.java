/*
 * Holds two customer service strings, a WeChat account and a WeChat QR code value, each stored and
 * returned unchanged through plain accessors and null until set.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>Online Service
 */
public class ItemServiceMessage {

    private String customServiceWechat;
    private String customServiceWechatQrcode;

    public String getCustomServiceWechat() {
        return customServiceWechat;
    }

    public void setCustomServiceWechat(String customServiceWechat) {
        this.customServiceWechat = customServiceWechat;
    }

    public String getCustomServiceWechatQrcode() {
        return customServiceWechatQrcode;
    }

    public void setCustomServiceWechatQrcode(String customServiceWechatQrcode) {
        this.customServiceWechatQrcode = customServiceWechatQrcode;
    }
}
