// Stand-in for UMeng share's context holder (the share SDK is not served): UMShareAPI.get keeps the application
// context here.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
