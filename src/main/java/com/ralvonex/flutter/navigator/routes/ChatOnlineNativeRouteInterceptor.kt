/*
 * Opens ChatServiceActivity with its CHAT_SERVICE_URL constant when Flutter asks for the chat
 * online route, and ignores any arguments; other route names return false so later interceptors
 * can handle them.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.activity.ChatServiceActivity

class ChatOnlineNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        if (routeName == "dravoro://chat_online") {
            ChatServiceActivity.start(activityContext, ChatServiceActivity.CHAT_SERVICE_URL)
            return true
        }
        return false
    }
}
