/*
 * Gates and performs location-permission requests and one-shot location lookups. Both request
 * methods store the current time in LocationKvCache under
 * "pre_location_permission_denied_timestamp" whenever the user denies.
 * isLocationPermissionRequestFrequently reads that same key to decide whether asking again is too
 * soon, so it is meant to be checked before calling a request method. When permission is granted,
 * LocService.requestLocation runs before the caller's callback. locationSettingGuide builds a
 * settings-guide dialog whose events only send tracker events.
 */
package com.ralvonex.flutter.location

import android.Manifest
import android.content.Context
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.permisson.PermissionDialog
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.permisson.SettingGuide
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.router.KRouter
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.market.MarketManager
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz
import com.ralvonex.service.LocService

/**
 * 48小时 = 2天
 */
private const val _48_HOURS = 2 * 24 * 60 * 60 * 1000

/**
 * 定位services
 */
internal object RequestPermissionUtils {

    /**
     * Looks up the location service through KRouter by the name "KLocationService" and asks for a
     * single fix (isOnceOnly true); the result reaches the given callback rather than being
     * returned.
     */
    fun getLocalInfo(context: Context, locationChangeCallBack: LocationChangeCallBack) {
        //定位路由
        KRouter.get().getService(KLocationService::class.java, "KLocationService")
                .requestLocation(
                        LocationRequestParams.Builder(context)
                                .isOnceOnly(true)
                                .build(),
                        locationChangeCallBack
                )
    }

    /**
     * @return true: 请求频繁 && 定位权限拒绝
     */
    fun isLocationPermissionRequestFrequently(): Boolean {
        // Returns false at once when fine and coarse location are both already held, so the
        // cooldown and dialog below apply only while permission is missing.
        if (PermissionBiz.hasPermission(
                        getAppContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )) {
            return false
        }
        //获取当前定位权限已拒绝的时间戳
        val locationPermissionDeniedTimestamp = LocationKvCache.getInstance(getAppContext()).getLong("pre_location_permission_denied_timestamp")

        // The cooldown applies only to CN package builds. Example: a denial stored at time T and
        // checked at T+24h gives 86,400,000 ms, which is within the 172,800,000 ms limit (48
        // hours), so the dialog branch runs; at T+49h the difference is over the limit and the
        // method falls through to return false.
        if (MarketManager.getInstance(getAppContext()).isCnPackage &&
                System.currentTimeMillis() - locationPermissionDeniedTimestamp <= _48_HOURS) { //距离上次拒绝权限时间小于等于48小时，不再请求定位权限，提示去手机设置开启定位权限

            //提示去手机设置开启定位权限
            ((getAppContext() as? DravoroBaseApplication)?.currentActivity() as? FragmentActivity)?.let { activity ->
                DravoroMaterialDialog.Builder(activity)
                        .content(R.string.fnb_map_location_permission_unavialable_title)
                        .negativeButton(activity.getString(R.string.permission_dialog_cancel), null)
                        .positiveButton(activity.getString(R.string.permission_dialog_go_setting)) { dialog, _ ->
                            PermissionBiz.goPermissionSetting(
                                    activity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            )
                            // The dialog closes only after the system settings screen for both
                            // location permissions has been launched.
                            dialog.dismiss()
                        }
                        .build()
                        .show()
            }
            // Returns true even when no FragmentActivity was current and no dialog was shown, so
            // callers skip the request in either case.
            return true
        }

        // Reached for non-CN packages, or when the last stored denial is more than 48 hours old.
        return false
    }

    /**
     * Same fine-plus-coarse check as the one above, but it uses the caller's context and shows
     * nothing.
     */
    fun isLocationPermissionsGranted(context: Context): Boolean {
        return PermissionBiz.hasPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 定位权限导向弹窗
     */
    fun locationSettingGuide(): SettingGuide =
            SettingGuide.Dialog(
                    PermissionDialog(
                            R.drawable.icon_home_request_local,
                            getAppContext().getString(R.string._168103),
                            "• ${getAppContext().getString(R.string._168104)}\n• ${getAppContext().getString(R.string._168105)}",
                            Gravity.START,
                            { event ->
                                when (event) {
                                    // The confirm and cancel events are logged with the local city
                                    // id; the !! throws if VerticalMenuBiz returns no city id for
                                    // the app context.
                                    PermissionDialog.Event.CONFIRMED -> {
                                        //statistic_go_setting_for_location_go_setting
                                        KTracker.triggerCustomEvent("GoSettingforLocation.GoSetting", VerticalMenuBiz.getLocalCityId(getAppContext())!!)
                                    }
                                    PermissionDialog.Event.CANCELLED -> {
                                        //statistic_go_setting_for_location_close
                                        KTracker.triggerCustomEvent("GoSettingforLocation.Close", VerticalMenuBiz.getLocalCityId(getAppContext())!!)
                                    }
                                    // The shown event logs fixed permission-type and popup-type
                                    // attributes and needs no city id.
                                    PermissionDialog.Event.SHOWN -> {
                                        //statistic_go_setting_for_location
                                        KTracker.triggerCustomEvent("GoSettingforLocation", "PermissionType",
                                                "Location", "PopupType", "Customized")
                                    }
                                }
                            }
                    )
            )

    /**
     * 请求定位权限
     */
    fun requestLocation(pageName: String, permissionCallBack: PermissionWithDialogBiz.PermissionCallBack) {
        // The application's current activity must be a FragmentActivity; otherwise the cast throws
        // before any request is made. This variant first shows an explanation dialog built from
        // _19386 and _19387, and it sends the user straight to settings (SettingGuide.Direct)
        // instead of using locationSettingGuide.
        PermissionWithDialogBiz.Builder((getAppContext() as? DravoroBaseApplication)?.currentActivity() as FragmentActivity, pageName)
                .requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .explain(PermissionDialog(
                        R.drawable.icon_home_request_local,
                        getAppContext().getString(R.string._19386),
                        getAppContext().getString(R.string._19387)
                ))
                .guideToSetting(SettingGuide.Direct)
                .setPermissionCallBack(object : PermissionWithDialogBiz.PermissionCallBack {
                    override fun onGranted() {
                        // A location update starts through LocService before the caller is told,
                        // so the caller's onGranted runs after the request has been issued.
                        LocService.requestLocation(getAppContext())
                        permissionCallBack.onGranted()
                    }

                    // Ordinary and permanent denials both store the current time, which restarts
                    // the 48-hour window checked by isLocationPermissionRequestFrequently.
                    override fun onDenied() {
                        //更新最近一次拒绝权限时间
                        LocationKvCache.getInstance(getAppContext()).putLong("pre_location_permission_denied_timestamp", System.currentTimeMillis())
                        permissionCallBack.onDenied()
                    }

                    // Same timestamp update as onDenied, so a permanent denial counts toward the
                    // cooldown in exactly the same way.
                    override fun onAlwaysDenied() {
                        //更新最近一次拒绝权限时间
                        LocationKvCache.getInstance(getAppContext()).putLong("pre_location_permission_denied_timestamp", System.currentTimeMillis())
                        permissionCallBack.onAlwaysDenied()
                    }
                })
                .build()
    }

    /**
     * 主动请求定位权限
     */
    fun requestLocationInitiative(pageName: String, permissionCallBack: PermissionWithDialogBiz.PermissionCallBack) {
        // Same cast precondition, settings guide and callbacks as requestLocation, but with no
        // explanation dialog, so the permission request is made without a prior explanation.
        PermissionWithDialogBiz.Builder((getAppContext() as? DravoroBaseApplication)?.currentActivity() as FragmentActivity, pageName)
                .requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .guideToSetting(SettingGuide.Direct)
                .setPermissionCallBack(object : PermissionWithDialogBiz.PermissionCallBack {
                    override fun onGranted() {
                        // As in requestLocation, a location update starts before the caller's
                        // onGranted runs.
                        LocService.requestLocation(getAppContext())
                        permissionCallBack.onGranted()
                    }

                    // Stores the denial time so that the next
                    // isLocationPermissionRequestFrequently check can suppress a repeat request.
                    override fun onDenied() {
                        //更新最近一次拒绝权限时间
                        LocationKvCache.getInstance(getAppContext()).putLong("pre_location_permission_denied_timestamp", System.currentTimeMillis())
                        permissionCallBack.onDenied()
                    }

                    // Permanent denial also restarts the 48-hour window before the caller's
                    // onAlwaysDenied runs.
                    override fun onAlwaysDenied() {
                        //更新最近一次拒绝权限时间
                        LocationKvCache.getInstance(getAppContext()).putLong("pre_location_permission_denied_timestamp", System.currentTimeMillis())
                        permissionCallBack.onAlwaysDenied()
                    }
                })
                .build()
    }
}
