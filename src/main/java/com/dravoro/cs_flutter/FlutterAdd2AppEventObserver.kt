/*
 * Bridges events in both directions between native code and the Flutter side. Five local broadcast
 * receivers turn native broadcasts into named events sent through the event center. Four listener
 * lambdas take named events from Flutter and pass them to the injected handlers, the event bus or
 * the system settings screen. Everything is registered in onStart and removed in onStop, so events
 * flow only while the lifecycle owner is started. Each listener checks the event name itself and
 * ignores names it does not handle.
 */
package com.dravoro.cs_flutter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.reflect.TypeToken
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_platform.util.fromJson
import com.dravoro.cs_flutter.events.FlutterAdd2AppEventCenter
import com.dravoro.cs_flutter.events.HomeLocalCityEvent

/**
 * Flutter 侧通知到原生的事件的处理
 */
class FlutterAdd2AppEventObserver(
    private val context: Context,
    private val flutterAdd2AppEventCenter: FlutterAdd2AppEventCenter,
    private val appUpgradeHandler: AppUpgradeHandler,
    private val requestLocationHandler: RequestLocationHandler,
    private val shareHandler: ShareHandler,
) : DefaultLifecycleObserver {

    /**
     * Sent for the action_refresh broadcast; the Flutter side gets only the event name, with no
     * arguments.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            flutterAdd2AppEventCenter.sendEvent(
                "event_force_update_ui"
            )
        }
    }

    // 刷新用户信息
    private val updateUserInfoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            flutterAdd2AppEventCenter.sendEvent(
                "event_update_user_info"
            )
        }
    }

    /**
     * Forwards the cart count from the broadcast extra; a broadcast without the extra yields -1,
     * so an empty intent sends {count: -1}.
     */
    private val shoppingCartCountRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            flutterAdd2AppEventCenter.sendEvent(
                "event_shopping_cart_count_changed",
                mapOf("count" to intent.getIntExtra(EXTRA_SHOPPING_CARD_COUNT, -1))
            )
        }
    }

    /**
     * A missing city id extra is sent as an empty string rather than null, so city_id always
     * carries a string.
     */
    private val switchHomeSelectCityRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            flutterAdd2AppEventCenter.sendEvent(
                eventName = "event_switch_home_select_city",
                arguments = mapOf("city_id" to intent.getStringExtra(DATA_CITY_ID).orEmpty())
            )
        }
    }

    /**
     * Fires on action_grayscale_updated and sends the same force-update event as refreshReceiver,
     * so Flutter cannot tell the two sources apart.
     */
    private val giftCardRefreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            flutterAdd2AppEventCenter.sendEvent(
                "event_force_update_ui"
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Every registration here is undone one for one in onStop, which relies on the lifecycle
        // alternating start and stop.
        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(refreshReceiver, IntentFilter("action_refresh"))
        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(updateUserInfoReceiver, IntentFilter("update_user_info"))
        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(
                giftCardRefreshReceiver,
                IntentFilter("action_grayscale_updated")
            )
        LocalBroadcastManager.getInstance(context.applicationContext)
            .registerReceiver(
                shoppingCartCountRefreshReceiver,
                IntentFilter(UPDATE_SHOPPING_CARD_COUNT)
            )
        // Uses context rather than its applicationContext, matching the unregister call in onStop.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(
                switchHomeSelectCityRefreshReceiver,
                IntentFilter("action_switch_home_select_city_id")
            )
        // The listener properties are declared below these methods but are initialized during
        // construction, so they are non-null by the time onStart runs.
        flutterAdd2AppEventCenter.registerEventListener(appUpgradeEventListener)
        flutterAdd2AppEventCenter.registerEventListener(requestLocationPermissionEventListener)
        flutterAdd2AppEventCenter.registerEventListener(appGoNotificationSettingListener)
        flutterAdd2AppEventCenter.registerEventListener(shareEventListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        LocalBroadcastManager.getInstance(context.applicationContext)
            .unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(context.applicationContext)
            .unregisterReceiver(updateUserInfoReceiver)
        LocalBroadcastManager.getInstance(context.applicationContext)
            .unregisterReceiver(giftCardRefreshReceiver)
        LocalBroadcastManager.getInstance(context.applicationContext)
            .unregisterReceiver(shoppingCartCountRefreshReceiver)
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(switchHomeSelectCityRefreshReceiver)
        // Removes the same lambda instances that onStart added; because they are held in
        // properties, the references match.
        flutterAdd2AppEventCenter.unregisterEventListener(appUpgradeEventListener)
        flutterAdd2AppEventCenter.unregisterEventListener(requestLocationPermissionEventListener)
        flutterAdd2AppEventCenter.unregisterEventListener(appGoNotificationSettingListener)
        flutterAdd2AppEventCenter.unregisterEventListener(shareEventListener)
    }

    /**
     * Handles two unrelated names: an app upgrade notice goes to the upgrade handler, and the home
     * city name is posted on the event bus as a HomeLocalCityEvent.
     */
    private val appUpgradeEventListener: (String, Any?) -> Unit = { name, arguments ->
        if (name == "event_update_app") {
            appUpgradeHandler.onNotifyAppUpgrade()
        } else if (name == "event_home_local_city") {
            val event = HomeLocalCityEvent()
            // The final cast is a plain cast, so arguments that are not a map, or a missing or
            // non-string city_name, throw here instead of posting the event.
            event.cityName = (arguments as? Map<*, *>)?.get("city_name") as String
            EventBusHelper.postEvent(event)
        }
    }
    /**
     * The two names lead to different handler methods; both take the page name, which falls back
     * to an empty string when absent or not a string.
     */
    private val requestLocationPermissionEventListener: (String, Any?) -> Unit = { name, arguments ->

        if (name == "event_request_location") {
            val pageName = ((arguments as? Map<*, *>)?.get("pageName") as? String) ?: ""
            requestLocationHandler.onNotifyLocationPermission(pageName)
        }
        if (name == "event_request_location_initiative") {
            val pageName = ((arguments as? Map<*, *>)?.get("pageName") as? String) ?: ""
            requestLocationHandler.onNotifyLocationPermissionInitiative(pageName)
        }
    }

    /**
     * 跳转到app通知设置界面
     */
    private val appGoNotificationSettingListener: (String, Any?) -> Unit = { name, arguments ->
        if (name == "event_go_native_notification_setting") {
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an activity, and
            // starting an activity from a non-activity context requires a new task.
            val settingIntent = Intent()
            settingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // From API 26 the per-app notification settings screen exists and takes the package as
            // an extra; older versions open the app details screen addressed by a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settingIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                settingIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                settingIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                settingIntent.data = uri
            }
            context.startActivity(settingIntent)
        }
    }

    /**
     * 处理 Flutter 侧发起的分享
     */
    private val shareEventListener: (String, Any?) -> Unit = { name, arguments ->
        if (name == "event_share") {
            // Any exception while reading the arguments, parsing utm_params or sharing is caught
            // and dropped, so a bad payload shares nothing and nothing reaches the caller.
            try {
                // Generic types are erased, so this only checks that arguments is a Map and not
                // its key types; a non-map payload skips sharing.
                val map = arguments as? Map<String, Any?>
                if (map != null) {
                    // A present title or subtitle gets one trailing space, so Hotel becomes "Hotel
                    // ", while an absent one becomes an empty string.
                    val title =
                        map["title"]?.toString()?.let { str -> "$str " }.orEmpty()
                    val subTitle =
                        map["sub_title"]?.toString()?.let { str -> "$str " }.orEmpty()
                    val linkUrl =
                        map["link_url"]?.toString().orEmpty()
                    val imageUrl = map["image_url"]?.toString().orEmpty()

                    // Falls back to the localized share title resource only when panel_title is
                    // absent.
                    val panelTitle =
                        map["panel_title"]?.toString()
                            ?: context.getText(R.string.share_title_activity).toString()
                    val pageName =
                        map["page_name"]?.toString().orEmpty()
                    // utm_params arrives as a JSON string and is parsed via fromJson with a Gson
                    // TypeToken into ShareUtm items; a missing key or a null parse result gives an
                    // empty list.
                    val shareUtmListStr = map["utm_params"]?.toString()
                    val shareUtmList = if (shareUtmListStr != null) {
                        shareUtmListStr.fromJson<List<ShareParams.ShareUtm>>(
                            object : TypeToken<List<ShareParams.ShareUtm>>() {}.type
                        ).orEmpty()
                    } else emptyList()
                    // Values are passed by position, so their order must match the ShareParams
                    // constructor.
                    shareHandler.share(
                        ShareParams(
                            title,
                            subTitle,
                            linkUrl,
                            imageUrl,
                            panelTitle,
                            pageName,
                            shareUtmList
                        )
                    )
                }
            } catch (e: Exception) {

            }
        }
    }

    companion object {
        private const val TAG = "FlutterAdd2AppEventObserver"

        /**
         * Action that senders must broadcast for the cart count receiver, with the count under
         * EXTRA_SHOPPING_CARD_COUNT.
         */
        const val UPDATE_SHOPPING_CARD_COUNT = "update_flutter_shopping_card_count"
        const val EXTRA_SHOPPING_CARD_COUNT = "shopping_card_count"
        /**
         * Intent extra key that the city switch receiver reads the city id from.
         */
        const val DATA_CITY_ID = "data_city_id"
    }
}
