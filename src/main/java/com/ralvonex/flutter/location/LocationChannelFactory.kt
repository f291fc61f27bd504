/*
 * Answers two Flutter method-channel calls about location: a location-permission request that
 * replies "granted" or "denied", and a request to open a map-navigator bottom sheet for a
 * destination. onCreate records the factory in INSTANCE and installs one handler. Both branches
 * look up the application's current activity at call time. On denial, the permission branch stores
 * the denial time in LocationKvCache. Unknown methods get no reply, and neither do permission
 * calls that stop at the early check.
 */
package com.ralvonex.flutter.location

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.MethodChannelFactory
import com.dravoro.tracker.external.KTracker
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz
import com.ralvonex.service.LocService
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter 的定位 Channel。
 *
 * 承接两条对外方法：
 *  1. `invoke_request_location` —— 定位权限请求。
 *  2. `open_map_navigator`     —— Flutter 端传入目的地经纬度/名称/googlePlaceId，
 *     Android 侧弹出导航器底部弹窗
 *     （[MapHelper.initBottomSheetDialog]）。
 */
class LocationChannelFactory : MethodChannelFactory("com.dravoro.platform/locating") {

    companion object {
        private const val TAG = "LocatingChannel"
        /**
         * This is assigned in onCreate, so it holds the most recently created factory. Reading it
         * before any onCreate throws UninitializedPropertyAccessException, and the private setter
         * keeps assignment inside this class.
         */
        lateinit var INSTANCE: LocationChannelFactory
            private set
    }

    override fun onCreate(methodChannel: MethodChannel) {
        INSTANCE = this
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "invoke_request_location" -> {
                    // Returns without calling result, so Flutter gets no reply, when the argument
                    // is not a String (null included) or isLocationPermissionRequestFrequently()
                    // returns true. The || short-circuits, so the frequency check runs only for
                    // String arguments.
                    if (call.arguments !is String || RequestPermissionUtils.isLocationPermissionRequestFrequently()) {
                        return@setMethodCallHandler
                    }
                    val reason = call.arguments as String
                    val activity = (appContext as? DravoroBaseApplication)?.currentActivity()
                    // Requests fine and coarse location together, with the String argument as the
                    // reason and a settings guide; each of the three callbacks below replies
                    // through result.
                    PermissionWithDialogBiz.Builder(
                        activity as FragmentActivity,
                        reason
                    )
                        .requestPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        .guideToSetting(RequestPermissionUtils.locationSettingGuide())
                        .setPermissionCallBack(object : PermissionWithDialogBiz.PermissionCallBack {
                            // A permanent denial tracks "No" with the local city ID, replies
                            // "denied", then saves the current epoch-millisecond time under
                            // pre_location_permission_denied_timestamp.
                            override fun onAlwaysDenied() {
                                KTracker.triggerCustomEvent(
                                    "Home.IPLocation.Access_Relocate_Status",
                                    "IPAccessResult",
                                    "No",
                                    "DestinationType",
                                    VerticalMenuBiz.getLocalCityId(appContext)!!
                                )
                                result.success("denied")
                                LocationKvCache.getInstance(appContext)
                                    .putLong(
                                        "pre_location_permission_denied_timestamp",
                                        System.currentTimeMillis()
                                    )
                            }

                            // Does the same as onAlwaysDenied, with the same event, reply and
                            // cache key, so the reply cannot tell a plain denial from a permanent
                            // one.
                            override fun onDenied() {
                                KTracker.triggerCustomEvent(
                                    "Home.IPLocation.Access_Relocate_Status",
                                    "IPAccessResult",
                                    "No",
                                    "DestinationType",
                                    VerticalMenuBiz.getLocalCityId(appContext)!!
                                )
                                result.success("denied")
                                LocationKvCache.getInstance(appContext)
                                    .putLong(
                                        "pre_location_permission_denied_timestamp",
                                        System.currentTimeMillis()
                                    )
                            }

                            // Starts a location request before tracking "Yes" and replying
                            // "granted". Nothing is written to LocationKvCache here, so an earlier
                            // denial timestamp is left in place.
                            override fun onGranted() {
                                LocService.requestLocation(appContext)
                                KTracker.triggerCustomEvent(
                                    "Home.IPLocation.Access_Relocate_Status",
                                    "IPAccessResult",
                                    "Yes",
                                    "DestinationType",
                                    VerticalMenuBiz.getLocalCityId(appContext)!!
                                )
                                result.success("granted")
                            }
                        })
                        .build()
                }

                "open_map_navigator" -> {
                    // Passes the raw, unparsed arguments on; openMapNavigator validates them
                    // itself.
                    openMapNavigator(call.arguments, result)
                }

                else -> {
                    // 其它方法暂不处理。
                }
            }
        }
    }

    /**
     * 处理 [open_map_navigator]：在当前 Activity 上弹出导航器底部弹窗。
     *
     *  - 参数解析失败（[MapNavigatorRequest.from] 返回 null）或当前页面不可用（为空、非 FragmentActivity 或已销毁）时，
     *    仅记录日志并通过 [MethodChannel.Result.success] 返回 null；
     *  - 弹窗创建失败时通过 [MethodChannel.Result.error] 返回错误；
     *  - 弹窗关闭时回传 "close"。
     */
    private fun openMapNavigator(arguments: Any?, result: MethodChannel.Result) {
        val request = MapNavigatorRequest.from(arguments)
        if (request == null) {
            LogUtil.w(TAG, "open_map_navigator: 参数不合法，已忽略。arguments=$arguments")
            result.success(null)
            return
        }

        // The safe cast turns a non-FragmentActivity into null, so that case shares the check
        // below with a missing activity or a non-base application.
        val activity = (appContext as? DravoroBaseApplication)?.currentActivity() as? FragmentActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            LogUtil.w(TAG, "open_map_navigator: 当前页面不可用（为空、非 FragmentActivity 或已销毁），已忽略")
            result.success(null)
            return
        }

        try {
            // Building and showing both sit inside the try, so an exception from either becomes an
            // error reply with code open_map_navigator_failed instead of propagating out of this
            // method.
            val dialog = MapHelper.initBottomSheetDialog(
                activity,
                request.latitude,
                request.longitude,
                request.name,
                googlePlaceId = request.googlePlaceId
            )
            // This listener is attached before show() and is the only reply once the sheet is
            // shown. The Flutter call stays pending while the sheet is open and completes with
            // "close" on dismissal.
            dialog.setOnDismissListener {
                result.success("close")
            }
            dialog.show()
        } catch (e: Exception) {
            // The exception message may be null and is passed on as is.
            result.error("open_map_navigator_failed", e.message, null)
        }
    }
}
