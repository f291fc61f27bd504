package com.ralvonex.flutter

import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.cs_flutter.MethodChannelFactory

import io.flutter.plugin.common.MethodChannel

/**
 * The channel name must match the one used on the Flutter side, or calls never reach this handler.
 */
class IMChannelFactory : MethodChannelFactory("com.dravoro.im/im") {

    override fun onCreate(methodChannel: MethodChannel) {
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "get_backend_timestamp" -> {
                    result.success(BusinessDataCache.getInstance().backendTimeStamp)
                }
                "open_url_system_browser" -> {
                    // A missing arguments map, a missing "url" key, or a non-String value all end
                    // up as null here and take the error branch.
                    val url = (call.arguments as? Map<*,*>)?.get("url") as? String
                    if (url == null) {
                        result.error("-1", "url should not be null", "")
                    } else {
                        // The activity is null when the application is not a DravoroBaseApplication
                        // or has no current activity. It is still passed on, and success is
                        // reported without checking whether a browser opened.
                        val activity = (getAppContext() as? DravoroBaseApplication)?.currentActivity()
                        AppUtil.startActionView(activity, url)
                        result.success(null)
                    }
                }
                else -> {
                    // Unknown method names reply notImplemented, so the Dart caller gets a
                    // MissingPluginException instead of hanging.
                    result.notImplemented()
                }
            }
        }
    }
}
