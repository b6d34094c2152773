/*
 * Static string helpers: a mobile-number pattern check and a card-number tail.
 */
package com.mividex.playpoly.uilts;

import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class RegexUtil {

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 银行卡号末4位，不足4位时原样返回
     */
    public static String cardIdFore(String cardId) {
        if (cardId == null || cardId.length() <= 4) {
            return cardId;
        }
        // For "6222021234567890" (16 characters), substring(12) returns "7890".
        return cardId.substring(cardId.length() - 4);
    }
}
