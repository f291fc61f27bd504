/*
 * Opens the Flutter review detail page for dravoro links with host feed_review_detail, passing the
 * review_id query value, and returns true for any such link; every other URI returns false.
 */
package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.router.Cable

class FeedReviewDetailDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments = uri.pathSegments
        val host = uri.host
        val isDravoro = "dravoro" == scheme && "feed_review_detail" == host
        if (isDravoro) {
            val map = mapOf(
                    "review_id" to uri.getQueryParameter("review_id")
            )
            // The page opens on the application's current activity. If appContext is not a
            // DravoroBaseApplication, or no activity is current, nothing opens but the method
            // still returns true.
            val currentActivity = (appContext as? DravoroBaseApplication)?.currentActivity() ?: return isDravoro
            Cable.get().openInternal(currentActivity, "dravoro-flutter://consume_platform/review/detail", map)
        } else {
            return false
        }

        return isDravoro
    }
}
