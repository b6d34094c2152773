/*
 * Regex checks on input text.
 */
package com.mividex.base.tools;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegularUtils {

    /**
     * 简单手机号：1开头的11位数字
     */
    public static boolean isMobileSimple(CharSequence phone) {
        // True only for exactly 11 digits starting with 1. For example, "13800000000" passes, and
        // a 10-digit number or one with spaces fails.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }
}
