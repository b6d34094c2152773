/*
 * Wraps an AMap location client built on the application context with caller-supplied options and
 * listener. Start and stop do nothing if construction failed.
 */
package com.mividex.lbs.amap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mividex.base.application.BaseApplication;
import com.mividex.base.tools.LogUtils;

/**
 * 高德定位客户端，用应用的 Context
 */
public class LocationClient {
    private AMapLocationClient mClient;

    public LocationClient(AMapLocationClientOption option, AMapLocationListener listener) {
        // The application context does not tie the client to any one activity.
        Context context = BaseApplication.getInstance();
        // 新版定位 SDK 须先告知隐私政策已展示并同意，否则无法创建客户端
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        // Construction errors are logged and swallowed, which leaves mClient null; the start and
        // stop methods check for that.
        try {
            mClient = new AMapLocationClient(context);
            mClient.setLocationOption(option);
            mClient.setLocationListener(listener);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void startLocation() {
        if (mClient != null) {
            mClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }
}
