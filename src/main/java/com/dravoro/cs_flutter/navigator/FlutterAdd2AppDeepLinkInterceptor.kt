/*
 * Declares a URI interception check; the string form returns false for null or empty input,
 * otherwise parses it and delegates.
 */
package com.dravoro.cs_flutter.navigator

import android.net.Uri

interface FlutterAdd2AppDeepLinkInterceptor {

    fun intercepted(uri: Uri): Boolean

    fun intercepted(deepLink: String?): Boolean {
        if (deepLink.isNullOrEmpty()) return false
        val uri = Uri.parse(deepLink)
        return intercepted(uri)
    }
}
