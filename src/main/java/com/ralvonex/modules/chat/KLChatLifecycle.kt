package com.ralvonex.modules.chat

import android.app.Activity
import android.net.Uri
import com.dravoro.router.Cable

class KLChatLifecycle {

    fun init() {
    }

    fun openInternal(activity: Activity, url: String, map: MutableMap<String, Any>) {
        // Urls without app_udesk_open=true are ignored silently, and the map argument is never
        // used.
        Uri.parse(url)?.let {
            // Only urls flagged with app_udesk_open are opened, inside the h5 webview
            if (it.getBooleanQueryParameter("app_udesk_open", false)) {
                // The full url, query included, is passed on to the webview.
                Cable.get().openInternal(activity, "dravoro-h5://webview", mutableMapOf("url" to url))
            }
        }
    }


    fun logout() {
    }
}
