/*
 * Single-method listener that receives an AMapLocation after a successful fix.
 */
package com.mividex.playpoly.common;

import com.amap.api.location.AMapLocation;

/**
 * 文件描述：定位回调
 */
public interface LocationCallback {
  void onLocationSuccess(AMapLocation location);
}
