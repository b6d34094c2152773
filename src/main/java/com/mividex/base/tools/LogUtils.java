/*
 * Writes log lines under one fixed tag, and only while the static isPrintLog switch is true.
 */
package com.mividex.base.tools;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * 是否打印日志
     */
    public static boolean isPrintLog = true;

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        if (isPrintLog) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isPrintLog) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        // The throwable is logged as its full stack trace text.
        if (isPrintLog) Log.e(TAG, Log.getStackTraceString(e));
    }

    public static void w(Throwable e) {
        if (isPrintLog) Log.w(TAG, Log.getStackTraceString(e));
    }
}
