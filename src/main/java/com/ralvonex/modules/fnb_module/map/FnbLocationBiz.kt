/*
 * Runs the location flow for map screens: it asks for coarse and fine location permission and,
 * only when that is granted, requests a single location fix that it reports as a "lat,lng" string.
 * A non-null fix is also stored in FnbLatLngUtils.currentLatLng. The Activity and Fragment
 * versions mirror each other, but the Fragment ones read fragment.context and stop quietly when it
 * is null. When permission is permanently denied, a non-cancelable dialog offers to open app
 * settings. A separate check of device location services offers the system location settings
 * screen, and both settings screens are started for result with the caller's request code.
 */
package com.ralvonex.modules.fnb_module.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.router.KRouter
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.ralvonex.R
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils
import com.ralvonex.utils.CommonUtil

/**
 * Holds no state of its own; the only shared value it writes is FnbLatLngUtils.currentLatLng.
 */
object FnbLocationBiz {

    /**
     * 判断手机是否正常服务，如果没打开，需要弹dialog
     */
    @JvmStatic
    fun isLocationServiceOpen(activity: Activity, requestCodeGoSetting: Int) {
        // When services are off, confirming the dialog opens the system location settings and
        // cancelling does nothing more; when they are on, only the toast is shown.
        if (!CommonUtil.isLocationServiceOpen(activity)) {
            showPermissionDialog(activity, confirmCallback = {
                openLocationSettingsForActivity(activity, requestCodeGoSetting)
            }, cancelCallback = null)
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.runtime_permission_can_not_find_location), 1)
        }
    }

    /**
     * Chains the permission request and a one-shot fix. The callback receives (granted, latlng),
     * where latlng is null if permission was refused, the fix failed or the fix was 0,0. The
     * default request code 0 is what the settings screen is started with.
     */
    @JvmStatic
    fun requestLocationPermissionAndUserLatLng(fragmentActivity: FragmentActivity, lifecycleOwner: LifecycleOwner, requestCodeGoSetting: Int = 0, callback: (Boolean, String?) -> Unit) {
        requestLocationPermission(fragmentActivity, requestCodeGoSetting) { permissionGranted ->
            requestLocationForActivity(fragmentActivity, lifecycleOwner, callback, permissionGranted)
        }
    }

    /**
     * Only a non-null fix overwrites currentLatLng, so after a failed request the previous value
     * stays while the callback still gets null.
     */
    private fun requestLocationForActivity(activity: FragmentActivity, owner: LifecycleOwner, callback: (Boolean, String?) -> Unit, permissionGranted: Boolean) {
        if (permissionGranted) {
            requestLocation(activity, owner) { latlng ->
                if (latlng != null) {
                    FnbLatLngUtils.currentLatLng = latlng
                }
                callback(permissionGranted, latlng)
            }
        } else {
            callback(permissionGranted, null)
        }
    }

    /**
     * If fragment.context is null, requestLocationPermission returns without calling back, so this
     * callback may never run.
     */
    @JvmStatic
    fun requestLocationPermissionAndUserLatLng(fragment: Fragment, lifecycleOwner: LifecycleOwner, requestCodeGoSetting: Int = 0, callback: (Boolean, String?) -> Unit) {
        requestLocationPermission(fragment, requestCodeGoSetting) { permissionGranted ->
            requestLocationForFragment(fragment, callback, lifecycleOwner, permissionGranted)
        }
    }

    private fun requestLocationForFragment(fragment: Fragment, callback: (Boolean, String?) -> Unit, owner: LifecycleOwner, permissionGranted: Boolean) {
        if (permissionGranted) {
            // If the fragment has lost its context after permission was granted, the callback is
            // never invoked, unlike in the denied branch.
            fragment.context?.let {
                requestLocation(it, owner) { latlng ->
                    if (latlng != null) {
                        FnbLatLngUtils.currentLatLng = latlng
                    }
                    callback(permissionGranted, latlng)
                }
            }
        } else {
            callback(permissionGranted, null)
        }
    }

    @JvmStatic
    fun requestLocation(context: Context, lifecycleOwner: LifecycleOwner, callback: (String?) -> Unit) {
        // The service is looked up by class and the name "KLocationService"; isOnceOnly(true) asks
        // for a single fix, and the owner is passed to the request builder.
        KRouter.get().getService(KLocationService::class.java, "KLocationService")
                .requestLocation(LocationRequestParams.Builder(context).bindLifecycleOwner(lifecycleOwner)
                        .isOnceOnly(true)
                        .build(), object : LocationChangeCallBack {
                    // Status updates are ignored; only onLocationChanged or onLocationFailed
                    // reaches the caller.
                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

                    }

                    override fun onLocationChanged(locationInfo: LocationResultInfo) {
                        // Exactly 0.0,0.0 counts as no fix. Otherwise both values are joined with
                        // a comma using Double's string form, e.g. 22.3 and 114.1 give
                        // "22.3,114.1".
                        callback(if (locationInfo.latitude == 0.0 && locationInfo.longitude == 0.0) null else ("${locationInfo.latitude.toString()},${locationInfo.longitude}"))
                    }

                    override fun onLocationFailed(errorCode: Int, errorMessage: String) {
                        // Failures become null; the error code and message are dropped.
                        callback(null)
                    }

                })
    }

    /**
     * Both permissions are requested together; granted or already granted reports true, and denied
     * reports false. On always-denied, false arrives only if the user cancels the dialog.
     * Confirming opens app settings without calling back here, so the outcome must be read through
     * requestCodeGoSetting.
     */
    @JvmStatic
    fun requestLocationPermission(fragmentActivity: FragmentActivity, requestCodeGoSetting: Int, callback: (Boolean) -> Unit) {
        PermissionBiz.Builder(fragmentActivity)
                .requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .setRequestListener(object : PermissionBiz.RequestListener {
                    override fun onDenied(deniedList: List<String>) {
                        callback(false)
                    }

                    override fun onGranted(grantedList: List<String>) {
                        callback(true)
                    }

                    override fun onAlreadyGranted() {
                        callback(true)
                    }

                    override fun onAlwaysDenied() {
                        showRequestPermissionDialog(fragmentActivity, requestCodeGoSetting) {
                            notifyAlwaysDeniedCallback(callback)
                        }
                    }

                })
                .setFirstAlwaysDeniedListener {
                    // The first time permission becomes always denied, false is reported directly
                    // and no dialog is shown.
                    notifyFirstAlwaysDeniedActivity(callback)
                }
                .build()
    }

    /**
     * Reports false after the user cancels the settings dialog.
     */
    private fun notifyAlwaysDeniedCallback(callback: (Boolean) -> Unit) {
        callback(false)
    }

    private fun notifyFirstAlwaysDeniedActivity(callback: (Boolean) -> Unit) {
        callback(false)
    }

    /**
     * Confirm opens app settings through PermissionBiz.goSetting with the request code; cancel
     * runs the optional callback.
     */
    @JvmStatic
    fun showRequestPermissionDialog(
            fragmentActivity: FragmentActivity, requestCodeGoSetting: Int, callback: (() -> Unit)?) {
        showPermissionDialog(fragmentActivity, {
            goSettingFromActivity(fragmentActivity, requestCodeGoSetting)
        }, {
            invokeCallbackForActivity(callback)
        })
    }

    private fun goSettingFromActivity(activity: FragmentActivity, resultCode: Int) {
        PermissionBiz.goSetting(activity, resultCode)
    }

    private fun invokeCallbackForActivity(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /**
     * Nothing happens when context is null. Because the dialog is non-cancelable, only its two
     * buttons close it, so the layout must contain confirmTv and cancelTv or the click setup
     * throws.
     */
    @JvmStatic
    fun showPermissionDialog(context: Context?, confirmCallback: (() -> Unit)?, cancelCallback: (() -> Unit)?) {
        context?.apply {
            val builder = DravoroMaterialDialog.Builder(this)
                    .customView(R.layout.dialog_fnb_map_location_permission, false).noVerticalPadding(true)
            builder.cancelable(false)

            val dialog = builder.build()
            // The build result is nullable, and the !! throws if it is null.
            val customView = dialog!!.getCustomView()
            customView.findViewById<View>(R.id.confirmTv).setOnClickListener { view ->
                onConfirmClicked(dialog, confirmCallback, view)
            }
            customView.findViewById<View>(R.id.cancelTv).setOnClickListener { view ->
                onCancelClicked(dialog, cancelCallback, view)
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    private fun onConfirmClicked(dialog: MaterialDialog, confirmCallback: (() -> Unit)?, view: View) {
        // Dismissing first means the dialog is already gone when the callback starts another
        // screen.
        dialog.dismiss()
        confirmCallback?.invoke()
    }

    private fun onCancelClicked(dialog: MaterialDialog, cancelCallback: (() -> Unit)?, view: View) {
        dialog.dismiss()
        cancelCallback?.invoke()
    }

    /**
     * 判断手机是否正常服务，如果没打开，需要弹dialog
     */
    @JvmStatic
    fun isLocationServiceOpen(fragment: Fragment, requestCodeGoSetting: Int) {
        // A detached fragment gets neither the dialog nor the toast.
        if (fragment.context == null) {
            return
        }
        if (!CommonUtil.isLocationServiceOpen(fragment.context)) {
            showPermissionDialog(fragment.context, confirmCallback = {
                openLocationSettingsForFragment(fragment, requestCodeGoSetting)
            }, cancelCallback = null)
        } else {
            ToastUtil.showToast(fragment.context, fragment.context?.getString(R.string.runtime_permission_can_not_find_location), 1)
        }
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCodeGoSetting.
     */
    private fun openLocationSettingsForActivity(activity: Activity, requestCodeGoSetting: Int) {
        activity.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                requestCodeGoSetting
        )
    }

    /**
     * Started from the fragment, so the result comes back to the fragment's onActivityResult
     * rather than the activity's.
     */
    private fun openLocationSettingsForFragment(fragment: Fragment, requestCodeGoSetting: Int) {
        fragment.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                requestCodeGoSetting
        )
    }

    @JvmStatic
    fun requestLocationPermission(fragment: Fragment, requestCodeGoSetting: Int, callback: (Boolean) -> Unit) {
        // Returns without invoking the callback when the fragment has no context.
        if (fragment.context == null) {
            return
        }
        PermissionBiz.Builder(fragment.context)
                .requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .setRequestListener(object : PermissionBiz.RequestListener {
                    override fun onDenied(deniedList: List<String>) {
                        callback(false)
                    }

                    override fun onGranted(grantedList: List<String>) {
                        callback(true)
                    }

                    override fun onAlreadyGranted() {
                        callback(true)
                    }

                    override fun onAlwaysDenied() {
                        // Uses the Fragment overload; if fragment.context is null by then, no
                        // dialog appears and false is never delivered.
                        showRequestPermissionDialog(fragment, requestCodeGoSetting) {
                            notifyAlwaysDeniedCallback(callback)
                        }
                    }

                })
                .setFirstAlwaysDeniedListener {
                    notifyFirstAlwaysDeniedFragment(callback)
                }
                .build()
    }

    private fun notifyFirstAlwaysDeniedFragment(callback: (Boolean) -> Unit) {
        callback(false)
    }

    @JvmStatic
    fun showRequestPermissionDialog(
            fragment: Fragment, requestCodeGoSetting: Int, callback: (() -> Unit)?) {
        // With a null fragment.context, nothing is shown and neither action runs.
        showPermissionDialog(fragment.context, {
            goSettingFromFragment(fragment, requestCodeGoSetting)
        }, {
            invokeCallbackForFragment(callback)
        })
    }

    private fun goSettingFromFragment(fragment: Fragment, resultCode: Int) {
        // The Fragment overload of goSetting, so the settings result goes to the fragment.
        PermissionBiz.goSetting(fragment, resultCode)
    }

    private fun invokeCallbackForFragment(callback: (() -> Unit)?) {
        callback?.invoke()
    }
}
