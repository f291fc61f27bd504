/*
 * Handles taps on push notifications and decides where to send the user, then finishes without
 * showing any UI. onCreate reads the intent extras and may rewrite the deep link: action "102"
 * builds a bee chat link. For actions "58" and "102" it skips the jump when the target Flutter
 * page is already on top. Otherwise it starts SplashActivity with the link and push attribution
 * extras. It then cancels the notification if a button was clicked, enqueues a read callback and
 * records a PushOpen tracker event. getExtraParam looks up attribution values in the top-level
 * extras first, then inside the "itbl" JSON string.
 */
package com.ralvonex.gcmquickstart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.tracker.external.KTracker
import com.ralvonex.activity.SplashActivity
import com.ralvonex.deeplink.monitor.KLDeeplinkRenderWatcher
import com.ralvonex.service.NotificationReadService
import org.json.JSONObject

/**
 * 通知分发中心
 **/
class NotificationHandlerActivity : AppCompatActivity() {
    companion object {
        const val TAG = "NotificationHandlerActivity"
        const val EXTRA_FROM_PUSH = "deeplink_entry_from_push"
        const val EXTRA_PUSH_UTM_CAMPAIGN = "deeplink_entry_push_utm_campaign"
        const val EXTRA_PUSH_UTM_TERM = "deeplink_entry_push_utm_term"
        const val EXTRA_PUSH_LINK_FROM = "deeplink_entry_push_link_from"
        /** Action for notification buttons */
        const val NOTIFICATION_BUTTON_ACTION = "notification_button_action"

        /** Extra for notification ID */
        const val NOTIFICATION_ID = "notification_id"

        /**
         * Returns the non-empty top-level value, else the non-empty value under the same key in
         * the "itbl" JSON, else null; e.g. extras without "utm_term" but with itbl =
         * {"utm_term":"x"} give "x".
         */
        fun getExtraParam(extras: Bundle, key: String): String? {
            (extras.getString(key)?.takeIf { it.isNotEmpty() })?.let { return it }

            // runCatching turns malformed itbl JSON into null, and the inner return null leaves
            // getExtraParam directly when itbl is absent.
            return runCatching {
                val itblJson = extras.getString("itbl") ?: return null
                JSONObject(itblJson).optString(key)
                    .takeIf { it.isNotEmpty() }
            }.getOrNull()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent
        // With no extras the method returns here, so the jump, notification cancel, read callback
        // and tracking below are all skipped.
        val extras = data.extras ?: kotlin.run {
            LogUtil.e(TAG, "Notification extras is null")
            return
        }
        var deepLink: String? = extras.getString("deep_link") ?: null
        val action = extras.getString("action") ?: null
        // Stays true unless the target Flutter page is detected as already on top; it gates the
        // SplashActivity start below.
        var shouldJumpDeepLink: Boolean = true

        // chat push: no jump when the flutter chat page is already on top
        if (action == "58" && deepLink != null && deepLink.contains("kconnect-chat")) {
            // An empty route stack or any exception falls back to true, so an uncertain state
            // still navigates.
            shouldJumpDeepLink = try {
                FlutterAdd2App.getInstance()
                    .flutterAdd2AppNavigator
                    .getCurrentPageRoutes()
                    .lastOrNull()
                    ?.let {
                        it.routeSettings.routeName != "dravoro-flutter://im/chat_page"
                    } ?: true
            } catch (e: Exception) {
                true
            }
        }

        // deep link for flutter bee chat page
        if (action == "102") {
            val sessionId = PushUtils.getBeeLocateParam(extras, "session_id")
            val invocationId = PushUtils.getBeeLocateParam(extras, "invocation_id")
            val builder = Uri.parse("dravoro://bee_chat_page").buildUpon()
            builder.appendQueryParameter("page_source", "SystemPushOpen")

            if (!TextUtils.isEmpty(sessionId)) {
                builder.appendQueryParameter("session_id", sessionId)
            }
            if (!TextUtils.isEmpty(invocationId)) {
                builder.appendQueryParameter("invocation_id", invocationId)
            }

            deepLink = builder.build().toString()

            var isBeeChatPage: Boolean
            try {
                // Unlike the chat case above, failure here defaults to false, so navigation
                // proceeds rather than a session switch.
                isBeeChatPage = FlutterAdd2App.getInstance()
                    .flutterAdd2AppNavigator
                    .getCurrentPageRoutes()
                    .lastOrNull()
                    ?.let {
                        it.routeSettings.routeName == "dravoro-flutter://consume_platform/bee_chatbot_page"
                    } ?: false
            } catch (e: Exception) {
                isBeeChatPage = false
            }

            // When the chatbot page is already showing, the app is brought forward and Flutter is
            // told to switch session instead of opening a new page.
            if (isBeeChatPage) {
                shouldJumpDeepLink = false

                // 切换session
                try {
                    if (!KLDeeplinkRenderWatcher.isAppVisible) {
                        // 如果app在后台，需要手动拉起app到前台
                        val intent = packageManager.getLaunchIntentForPackage(packageName)
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }

                    val map = hashMapOf("page_name" to "Push_Notification")
                    if (!TextUtils.isEmpty(sessionId)) {
                        // TextUtils.isEmpty returned false, so the value is non-null at this
                        // point.
                        map["session_id"] = sessionId!!
                    }
                    if (!TextUtils.isEmpty(invocationId)) {
                        map["invocation_id"] = invocationId!!
                    }
                    // Exceptions are swallowed; navigation is already suppressed, so a failure
                    // leaves the user on the current page.
                    FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent("event_bee_switch_session", map)
                } catch (e: Exception) {
                }
            }
        }

        if (shouldJumpDeepLink) {
            val jumpIntent = Intent(this, SplashActivity::class.java)
            jumpIntent.data = Uri.parse(deepLink ?: "dravoro://home")
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            jumpIntent.putExtra(EXTRA_FROM_PUSH, true)
            jumpIntent.putExtra(EXTRA_PUSH_UTM_CAMPAIGN, getExtraParam(extras, "utm_campaign"))
            jumpIntent.putExtra(EXTRA_PUSH_UTM_TERM, getExtraParam(extras, "utm_term"))
            // Link source is "iterable" whenever an itbl payload exists, otherwise "pushsrv".
            jumpIntent.putExtra(EXTRA_PUSH_LINK_FROM, if (extras.containsKey("itbl")) "iterable" else "pushsrv")
            startActivity(jumpIntent) // 打开闪屏
        }

        // 处理通知栏按钮点击事件
        val notificationAction = data.action
        // -1 marks a missing id, which the check below treats as nothing to cancel.
        val notificationId = extras.getInt(NOTIFICATION_ID, -1)
        if (!TextUtils.isEmpty(notificationAction) && TextUtils.equals(notificationAction, NOTIFICATION_BUTTON_ACTION)
            && notificationId != -1) {
            // 点击通知栏按钮后，即清除该通知
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            notificationManager.cancel(notificationId)
        }

        // push推送已读回调
        NotificationReadService.enqueueWork(this, data)
        // A missing channel is reported as an empty string.
        val pushChannel = extras.getString("PushChannelKTracker")
        KTracker.triggerCustomEventWithMapExtra("PushOpen", mapOf("PushChannel" to (pushChannel
            ?: "")))
        // The activity only dispatches, so it closes right after its work.
        finish()
    }
}
