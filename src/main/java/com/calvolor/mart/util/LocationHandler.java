/*
 * Wraps one AMap location client at a time. init tears down any existing client and builds a new
 * one, set for a single high-accuracy fix with address and delivering results to the given
 * listener. startAMapLocation then requests the fix, and destroyAMapLocation stops and releases
 * the client. init must run before start, or start does nothing.
 */
package com.calvolor.mart.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位封装：每次 init 新建一个单次、高精度定位的 client
 */
public class LocationHandler {

    private final Context context;
    private AMapLocationClient locationClient;

    public LocationHandler(Context context) {
        // Holding the application context keeps the handler from pinning an activity.
        this.context = context.getApplicationContext();
    }

    public LocationHandler init(AMapLocationListener listener) {
        destroyAMapLocation();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(listener);
        return this;
    }

    public void startAMapLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void destroyAMapLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
