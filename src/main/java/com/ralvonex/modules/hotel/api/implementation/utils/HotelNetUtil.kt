/*
 * Tells absolute URLs from relative paths, and builds full links by putting the current online web
 * URL in front of relative paths.
 */
package com.ralvonex.modules.hotel.api.implementation.utils

import android.net.Uri
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_platform.getAppContext

fun isAbsoluteUrl(path: String?): Boolean {
    return try {
        !path.isNullOrBlank() && Uri.parse(path).scheme.orEmpty().isNotEmpty()
    } catch (ignored: Exception) {
        false
    }
}


fun getLink(path: String?): String {
    return if (isAbsoluteUrl(path)) path!!
    else UrlUtils.getCurrentOnlineWebUrl(getAppContext(), false) + path
}
