/*
 * Receives location callbacks and stores the latest coordinates as strings in the shared
 * DataCacheCenter singleton. When the TestKvCache debug switch is on, it writes fixed coordinates
 * and a city id instead of the reported fix. The status and failure callbacks do nothing.
 */
package com.ralvonex.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.location.external.LocationChangeCallBack;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.ralvonex.data.DataCacheCenter;

/**
 * 定位改变监听器
 */

public class LocationListener implements LocationChangeCallBack {

    public final Context context;

    public LocationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStatusUpdate(@Nullable String provider, int status, @Nullable String extras) {
    }

    @Override
    public void onLocationChanged(@NonNull LocationResultInfo location) {
        if (TestKvCache.getInstance(context).getBoolean(TestKvCache.DEBUG_SWITCH_FNB_LOCATION_NEAR_HONGKONG, false)) {
            // 调试开关打开时，固定定位到香港
            DataCacheCenter.getInstance().mLatitude = "22.282595";
            DataCacheCenter.getInstance().mLongitude = "114.157758";
            DataCacheCenter.getInstance().mLatLngCityId = "2";
        } else {
            // Only the coordinates are written here, so any city id written earlier by the debug
            // branch stays.
            DataCacheCenter.getInstance().mLatitude = String.valueOf(location.getLatitude());
            DataCacheCenter.getInstance().mLongitude = String.valueOf(location.getLongitude());
        }
    }

    /**
     * Nothing is cleared here, so the last cached coordinates remain after a failure.
     */
    @Override
    public void onLocationFailed(int errorCode, @NonNull String errorMsg) {

    }
}
