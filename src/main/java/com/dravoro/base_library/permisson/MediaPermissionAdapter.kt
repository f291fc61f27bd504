/*
 * Maps photo-access permission checks and request callbacks onto one MediaStatus.
 * checkMediaPermissionStatus reads the current grants for the device's Android version.
 * MediaRequestListener re-runs that check in each PermissionBiz callback, so the reported status
 * reflects what was actually granted, including a partial grant.
 */
package com.dravoro.base_library.permisson

import android.Manifest
import android.app.Activity
import android.os.Build

/**
 * 按系统版本换算相册权限状态：Android 14+ 区分全部授权与部分授权（READ_MEDIA_VISUAL_USER_SELECTED），
 * Android 13 看 READ_MEDIA_IMAGES，更早的版本看 READ_EXTERNAL_STORAGE。
 */
object MediaPermissionAdapter {

    private const val READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

    /**
     * 当前相册权限状态（不区分是否永久拒绝，未授权即 [MediaStatus.DENIED]）
     */
    @JvmStatic
    fun checkMediaPermissionStatus(activity: Activity): MediaStatus? {
        val sdk = Build.VERSION.SDK_INT
        return when {
            // Full access is tested first, so a device holding both permissions reports GRANTED,
            // not LIMITED.
            sdk >= Build.VERSION_CODES.TIRAMISU &&
                PermissionBiz.hasPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) -> MediaStatus.GRANTED
            sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                PermissionBiz.hasPermission(activity, READ_MEDIA_VISUAL_USER_SELECTED) -> MediaStatus.LIMITED
            // On Android 13 and later, READ_EXTERNAL_STORAGE is never consulted.
            sdk < Build.VERSION_CODES.TIRAMISU &&
                PermissionBiz.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) -> MediaStatus.GRANTED
            else -> MediaStatus.DENIED
        }
    }

    /**
     * 把权限申请结果换算成一个相册状态回调 [onMediaResult]
     */
    abstract class MediaRequestListener(private val activity: Activity) : PermissionBiz.RequestListener {

        abstract fun onMediaResult(mediaStatus: MediaStatus)

        override fun onGranted(grantedList: MutableList<String>?) {
            onMediaResult(checkMediaPermissionStatus(activity) ?: MediaStatus.DENIED)
        }

        override fun onDenied(deniedList: MutableList<String>?) {
            val status = checkMediaPermissionStatus(activity) ?: MediaStatus.DENIED
            // A partial (limited) grant shows up as a denial of the full-access permission.
            onMediaResult(status)
        }

        override fun onAlreadyGranted() {
            // Falls back to GRANTED when no status comes back, unlike the other callbacks.
            onMediaResult(checkMediaPermissionStatus(activity) ?: MediaStatus.GRANTED)
        }

        override fun onAlwaysDenied() {
            val status = checkMediaPermissionStatus(activity)
            // A limited grant stays LIMITED; any other status is reported as PERMANENTLY_DENIED.
            onMediaResult(if (status == MediaStatus.LIMITED) status else MediaStatus.PERMANENTLY_DENIED)
        }
    }
}
