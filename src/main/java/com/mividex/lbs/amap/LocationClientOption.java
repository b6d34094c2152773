/*
 * Builds an AMap option with high-accuracy mode and address lookup turned on, and returns that
 * same object from the getter.
 */
package com.mividex.lbs.amap;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 定位参数：是否只定位一次，定位间隔（毫秒，0 为默认 2 秒），高精度并返回地址
 */
public class LocationClientOption {
    private AMapLocationClientOption mOption;

    public LocationClientOption(boolean isOnceLocation, int interval) {
        mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(isOnceLocation);
        // Any interval of 0 or less falls back to 2000 ms.
        mOption.setInterval(interval > 0 ? interval : 2000);
    }

    public AMapLocationClientOption getLocationClientOption() {
        return mOption;
    }
}
