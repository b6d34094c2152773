/*
 * On each start command, creates a LocationHelper with this service as its callback and begins
 * locating, then returns whatever BaseService returns. The service stops itself when a location is
 * delivered to onLocationSuccess.
 */
package com.mividex.playpoly.service;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.mividex.base.service.BaseService;
import com.mividex.playpoly.common.LocationCallback;
import com.mividex.playpoly.common.LocationHelper;

/**
 * 应用启动初始化服务：定位当前城市，保存后结束
 */
public class AppInitService extends BaseService implements LocationCallback {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new LocationHelper(this, false).onStartLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        stopSelf();
    }
}
