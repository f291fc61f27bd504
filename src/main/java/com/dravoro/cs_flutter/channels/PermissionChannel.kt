/*
 * Handles Dart's "request" and "status" calls for a single permission. The string argument is
 * parsed, and the native helper is then asked either to prompt for the permission or only to check
 * it. Both methods need the current activity and fail with "-2" without one. A missing or
 * non-string argument fails with "-1". The photos permission takes its own path in both methods
 * and answers with a media status from MediaPermissionAdapter. Every other permission is answered
 * from PermissionBiz results. Replies sent from prompt callbacks go through safelyCall, so an
 * exception thrown while replying is swallowed.
 */
package com.dravoro.cs_flutter.channels

import android.app.Activity
import com.dravoro.base_library.permisson.MediaPermissionAdapter
import com.dravoro.base_library.permisson.MediaStatus
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges Flutter permission requests to the native permission helper on the
 * "com.dravoro.platform/permission" channel. Replies use the key "status" with "granted", "denied",
 * "permanentlyDenied" or a media status value.
 */
class PermissionChannel(dartExecutor: DartExecutor) {

    /**
     * The handler is registered once, when the instance is built; the channel name must match the
     * one the Dart side uses.
     */
    init {
        MethodChannel(dartExecutor, "com.dravoro.platform/permission").apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    //申请权限
                    "request" -> {
                        // Any argument that is not a String, including null, is treated as missing
                        // and falls through to the "-1" error below.
                        val permissionStr = call.arguments<Any?>() as? String
                        if (permissionStr != null) {
                            // The parsed value chooses the branch. Its serialized list is both
                            // what the helper prompts for and what onGranted checks against.
                            val permissionId = Permission.parse(permissionStr)
                            val permissions = permissionId.serializing()
                            val activity = currentActivity()
                            // The activity is checked before any helper is built, because both the
                            // builder and the media status check need it.
                            if (activity == null) {
                                result.error("-2", "activity is null", "")
                                // Leaving the lambda here makes sure no second reply is sent for
                                // this call.
                                return@setMethodCallHandler
                            }
                            // The comparison is by reference, so only the exact PHOTOS value takes
                            // the media path.
                            if (permissionId === Permission.PHOTOS) {
                                PermissionBiz.Builder(activity)
                                    .requestPermission(*permissions.toTypedArray())
                                    .setFirstAlwaysDeniedListener(object :
                                        PermissionBiz.FirstAlwaysDeniedListener {
                                        // On the first permanent denial the reply is the media
                                        // status read fresh from the activity, not a fixed
                                        // "denied".
                                        override fun onFirstAlwaysDenied() {
                                            replyMediaStatusSafely(result, activity)
                                        }
                                    })
                                    .setRequestListener(object :
                                        MediaPermissionAdapter.MediaRequestListener(activity) {
                                        // The media listener delivers the final status, and its
                                        // value is sent as "status".
                                        override fun onMediaResult(mediaStatus: MediaStatus) {
                                            safelyCall {
                                                result.success(mapOf("status" to mediaStatus.value))
                                            }
                                        }
                                    }).build()
                            } else {
                                // All other permissions use the plain request listener, which
                                // answers with granted, denied or permanentlyDenied.
                                PermissionBiz.Builder(activity)
                                    .requestPermission(*permissions.toTypedArray())
                                    .setFirstAlwaysDeniedListener(object :
                                        PermissionBiz.FirstAlwaysDeniedListener {
                                        override fun onFirstAlwaysDenied() {
                                            // A first permanent denial is reported as "denied";
                                            // "permanentlyDenied" comes only from onAlwaysDenied.
                                            replyDeniedSafely(result)
                                        }
                                    })

                                    .setRequestListener(object : PermissionBiz.RequestListener {
                                        override fun onAlreadyGranted() {
                                            // 权限已经获取
                                            safelyCall {
                                                result.success(mapOf("status" to "granted"))
                                            }
                                        }

                                        // The request counts as granted only if every requested
                                        // name was granted. For example, if A and B were asked for
                                        // and only A was granted, the reply is "denied".
                                        // containsAll ignores order and duplicates.
                                        override fun onGranted(grantedPermissions: List<String?>) {
                                            // 权限请求已批准
                                            val isAllGranted =
                                                grantedPermissions.containsAll(permissions)
                                            safelyCall {
                                                result.success(mapOf("status" to if (isAllGranted) "granted" else "denied"))
                                            }
                                        }

                                        override fun onDenied(deniedPermissions: List<String?>) {
                                            // 权限请求被拒绝
                                            safelyCall {
                                                result.success(mapOf("status" to "denied"))
                                            }
                                        }

                                        // The user chose not to be asked again, so Dart receives
                                        // "permanentlyDenied".
                                        override fun onAlwaysDenied() {
                                            // 不再询问权限
                                            safelyCall {
                                                result.success(mapOf("status" to "permanentlyDenied"))
                                            }

                                        }
                                    }).build()
                            }

                        } else {
                            // 错误处理
                            result.error("-1", "permission is empty", "")
                        }
                    }

                    //查询权限
                    "status" -> {
                        // The "status" method only checks the current state and never shows a
                        // prompt.
                        val permissionStr = call.arguments<Any?>() as? String
                        if (permissionStr != null) {
                            val permissionId = Permission.parse(permissionStr)
                            val permissions = permissionId.serializing()
                            val activity = currentActivity()
                            if (activity != null) {
                                when (permissionId) {
                                    Permission.PHOTOS -> {
                                        // checkMediaPermissionStatus may return null; the map then
                                        // holds a null "status".
                                        result.success(
                                            mapOf(
                                                "status" to MediaPermissionAdapter.checkMediaPermissionStatus(
                                                    activity
                                                )?.value
                                            )
                                        )
                                    }

                                    else -> {
                                        // hasPermission is given every serialized name, and the
                                        // single boolean becomes "granted" or "denied". This path
                                        // never reports "permanentlyDenied".
                                        val checkPermission: Boolean =
                                            PermissionBiz.hasPermission(
                                                activity,
                                                *permissions.toTypedArray()
                                            )
                                        result.success(
                                            mapOf(
                                                "status" to if (checkPermission) "granted" else "denied"
                                            )
                                        )
                                    }
                                }
                            } else {
                                // This error matches the missing-activity error of "request".
                                result.error("-2", "activity is null", "")
                            }
                        } else {
                            // 错误处理
                            result.error("-1", "permission is empty", "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Any Exception thrown by the block is dropped without logging. Throwables that are not
     * Exceptions still propagate.
     */
    private fun safelyCall(function: () -> Unit) {
        try {
            function()
        } catch (_: Exception) {
        }
    }

    private fun replyDenied(result: MethodChannel.Result) {
        result.success(mapOf("status" to "denied"))
    }


    /**
     * Used by the first-always-denied listener of non-photo requests.
     */
    private fun replyDeniedSafely(result: MethodChannel.Result) {
        safelyCall { replyDenied(result) }
    }

    private fun replyMediaStatus(result: MethodChannel.Result, activity: Activity) {
        result.success(
            mapOf(
                "status" to MediaPermissionAdapter.checkMediaPermissionStatus(activity)?.value
            )
        )
    }

    /**
     * Used by the first-always-denied listener of photo requests; it reads the status at reply
     * time.
     */
    private fun replyMediaStatusSafely(result: MethodChannel.Result, activity: Activity) {
        safelyCall { replyMediaStatus(result, activity) }
    }

}

/**
 * Returns null when the app context is not a DravoroBaseApplication or no activity is current.
 */
private fun currentActivity() = (appContext as? DravoroBaseApplication)?.currentActivity()
