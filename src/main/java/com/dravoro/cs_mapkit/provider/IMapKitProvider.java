/*
 * Host-side settings and abilities the map component reads: map keys, permission check and
 * request, map choice, logger and boundary-line switch. MapkitProviderManager holds the registered
 * instance and gives null until a host registers one.
 */
package com.dravoro.cs_mapkit.provider;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dravoro.cs_mapkit.bean.MapViewType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 宿主提供给地图组件的配置与能力
 */
public interface IMapKitProvider {

    String getMapBoxKey();

    String getAMapKey();

    boolean isLocationPermissionsGranted(Context context);

    /**
     * 使用哪种地图
     */
    MapViewType mapStrategy();

    MapkitLogger mapkitLogger();

    /**
     * 申请定位权限，结果回调 grantCallback / refuseCallback
     */
    void onNotifyLocationPermission(FragmentActivity context, String pageName,
                                    Function0<Unit> grantCallback, Function0<Unit> refuseCallback);

    boolean showChinaBoundaryLine();
}
