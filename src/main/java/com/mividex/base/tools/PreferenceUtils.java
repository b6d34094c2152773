/*
 * Static SharedPreferences wrappers keyed by file name and key. Every file is opened in private
 * mode through the application context. The overloads without a file name write and read the
 * "app_info" file. Writes use apply, which updates memory at once and saves to disk later.
 */
package com.mividex.base.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.mividex.base.application.BaseApplication;

/**
 * SharedPreferences工具类，第一个参数为文件名，第二个为key
 */
public class PreferenceUtils {

    /**
     * 不指定文件名时使用的文件
     */
    private static final String DEFAULT_FILE = "app_info";

    /**
     * Opens the named file on every call; the same name gives the same preferences.
     */
    public static SharedPreferences getPreferneces(String fileName) {
        return BaseApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String fileName, String key) {
        // A missing key reads as an empty string, so a missing key and a stored "" look the same.
        return getPreferneces(fileName).getString(key, "");
    }

    /**
     * The shorter overloads all forward to DEFAULT_FILE. getString and getInt have no such
     * overload, so reading back what this wrote needs getString("app_info", key).
     */
    public static void putString(String key, String value) {
        putString(DEFAULT_FILE, key, value);
    }

    public static void putString(String fileName, String key, String value) {
        // apply does not report whether the disk write succeeded.
        getPreferneces(fileName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(DEFAULT_FILE, key, defValue);
    }

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        return getPreferneces(fileName).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(DEFAULT_FILE, key, value);
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        getPreferneces(fileName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String fileName, String key) {
        // A missing key reads as 0.
        return getPreferneces(fileName).getInt(key, 0);
    }

    public static void putInt(String fileName, String key, int value) {
        getPreferneces(fileName).edit().putInt(key, value).apply();
    }

    public static void removeKey(String fileName, String key) {
        getPreferneces(fileName).edit().remove(key).apply();
    }

    /**
     * Removes every key in the named file.
     */
    public static void clear(String fileName) {
        getPreferneces(fileName).edit().clear().apply();
    }
}
