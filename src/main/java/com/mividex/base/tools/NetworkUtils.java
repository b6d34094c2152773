/*
 * Answers whether any network is connected, by checking NetUtil's state against NETWORK_NONE. It
 * offers both an instance call that uses the app context and a static call that takes a context.
 */
package com.mividex.base.tools;

import android.content.Context;

import com.mividex.base.application.BaseApplication;

/**
 * 网络是否可用
 */
public class NetworkUtils {

    private static NetworkUtils instance;

    /**
     * The instance is created lazily on first use.
     */
    public static NetworkUtils getInstance() {
        if (instance == null) instance = new NetworkUtils();
        return instance;
    }

    /**
     * 使用应用的Context判断
     */
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(BaseApplication.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns true for both mobile and Wi-Fi.
        return NetUtil.getNetWorkState(context) != NetUtil.NETWORK_NONE;
    }
}
