/*
 * Runs one AMap location request, optionally behind a loading dialog, and stops it on the first
 * fix with error code 0 or after repeated failures. A successful fix is saved into the "app_info"
 * preferences, including a JSON form for H5 pages, and then handed to the callback.
 * onStartLocation must run before any location callback, because stopping uses the client it
 * creates.
 */
package com.mividex.playpoly.common;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.widgets.views.LoadingDialog;
import com.mividex.lbs.amap.LocationClient;
import com.mividex.lbs.amap.LocationClientOption;

/**
 * 文件描述：定位辅助类
 */
public class LocationHelper implements AMapLocationListener {
    private AMapLocationClientOption mClientOption;
    private LocationClient mLocationClient;
    private LoadingDialog mLoading;
    /**
     * Counts failing callbacks since the last onStartLocation, which resets it to 0.
     */
    private int mCountFailed;
    private Activity mContext;
    private boolean isTips;
    private LocationCallback mCallback;

    public void setCallback(LocationCallback callback) {
        this.mCallback = callback;
    }

    public LocationHelper(){}
    public LocationHelper(LocationCallback callback, boolean tips) {
        this.mCallback = callback;
        this.isTips = tips;
    }

    public LocationHelper(Activity context, boolean isTips, LocationCallback callback) {
        this.mContext = context;
        this.isTips = isTips;
        this.mCallback = callback;

        // An activity that implements LocationCallback replaces the callback argument, even a
        // non-null one.
        if (context instanceof LocationCallback){
            mCallback = (LocationCallback)context;
        }
    }

    public void onStartLocation() {
        mCountFailed = 0;
        AMapLocationClientOption option = new LocationClientOption(false,0)
                .getLocationClientOption();
        mLocationClient = new LocationClient(option, this);
        // The dialog needs both the tips flag and an activity, so the two constructors without an
        // activity never show it.
        if (isTips && mContext != null) {
            mLoading = new LoadingDialog(mContext, "定位…");
            mLoading.show();
        }
        mLocationClient.startLocation();
    }

    private void onStopLocation() {
        mLocationClient.stopLocation();
        // mLoading stays null when no dialog was shown.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            LogUtils.i(location.toStr());
        }
        // A null location is ignored entirely: nothing is logged, counted or stopped.
        if (location != null && location.getErrorCode() == 0) {
            onStopLocation();
            saveCurrentLocation(location);
            if (mCallback != null) {
                mCallback.onLocationSuccess(location);
            }
        } else if (location != null && location.getErrorCode() != 0) {
            // The check runs before the increment, so the first four failures are only counted;
            // the fifth (count 4) stops the client and, with tips on, shows a toast.
            if (mCountFailed > 3) {
                onStopLocation();
            }
            if (mCountFailed > 3 && isTips) {
                ToastUtils.getInstance().showMsg("定位失败，稍后再试");
            }
            mCountFailed++;
        }
    }

    private void saveCurrentLocation(AMapLocation location) {
        String tempCity = location.getCity();
        String code = location.getCityCode();
        String lon = location.getLongitude() + "";
        String lat = location.getLatitude() + "";
        // Removes every 市 from the city name, e.g. "上海市" becomes "上海".
        String city = tempCity.replace("市", "");
        // This path always passes a null poster, so the poster entries are written with null.
        saveLocation(city, code, lon, lat, null);
    }

    private void saveLocation(String city, String code, String lon, String lat, String poster) {
        PreferenceUtils.putString("app_info",
                "current_city", city);
        PreferenceUtils.putString("app_info",
                "current_city_code", code);
        PreferenceUtils.putString("app_info",
                "current_lon", lon);
        PreferenceUtils.putString("app_info",
                "current_lat", lat);
        PreferenceUtils.putString("app_info",
                "current_city_poster", poster);
        // 设置位置信息给H5
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("longitude", lon);
        jsonObject.put("latitude", lat);
        jsonObject.put("citycode", code);
        jsonObject.put("cityposter", poster);
        // The same JSON string is stored under both "location" and "cityposter".
        PreferenceUtils.putString("app_info",
                "location", jsonObject.toJSONString());
        PreferenceUtils.putString("app_info",
                "cityposter", jsonObject.toJSONString());
    }
}
