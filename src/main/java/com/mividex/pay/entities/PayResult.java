/*
 * Turns payment outcomes from two sources into one code-and-message pair: a semicolon-separated
 * string or a key map whose resultStatus entry goes through handleAliPayResult, or a WeChat
 * BaseResp whose errCode is copied directly. The listed codes get a fixed Chinese message, and any
 * other code leaves resultMsg null.
 */
package com.mividex.pay.entities;

import android.text.TextUtils;

import com.mividex.base.tools.EmptyUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

/**
 *   Des: 支付结果
 */
public class PayResult {

    private int resultCode;
    private String  resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public PayResult(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    /**
     * Splits on ';' and parses each segment that starts with resultStatus, so a later such segment
     * overwrites an earlier one; with no match, resultCode stays 0 and resultMsg stays null.
     */
    public PayResult(String result) {
        if (!EmptyUtils.isEmpty(result)) {
            String[] resultParams = result.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    String status = gatValue(resultParam, "resultStatus");
                    handleAliPayResult(status);
                }
            }
        }
    }

    public PayResult(Map<String,String> rawResult){

        if (rawResult != null) {

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    String status = rawResult.get(key);
                    handleAliPayResult(status);
                }
            }
        }

    }

    /**
     *  支付宝结果解析
     *
     *      @param status
     */
    private void handleAliPayResult(String status) {
        // resultCode is assigned inside the switch expression, so it is set even for unlisted
        // codes; a null or non-numeric status makes Integer.parseInt throw NumberFormatException.
        switch (resultCode = Integer.parseInt(status)) {
            case 9000:
                resultMsg = "支付成功";
                break;
            case 4000:
                resultMsg = "支付失败";
                break;
            case 6001:
                resultMsg = "取消支付";
                break;
        }

    }

    /**
     *  微信支付结果
     *
     *      @param wechatPayResult 结果实体
     */
    public PayResult(BaseResp wechatPayResult) {
        // A null wechatPayResult throws NullPointerException on this field read.
        resultCode = wechatPayResult.errCode;
        switch (wechatPayResult.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                resultMsg = "支付成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resultMsg = "取消支付";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                resultMsg = "支付失败";
                break;
        }
    }

    /**
     *  根据上叙字符串匹配值
     *
     *      @param content
     *      @param key
     *      @return
     */
    private String gatValue(String content, String key) {
        // Takes the text between the first "key={" and the last '}': for "resultStatus={9000}" the
        // start is 14 and the end is 18, giving "9000".
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                '}';
    }
}
