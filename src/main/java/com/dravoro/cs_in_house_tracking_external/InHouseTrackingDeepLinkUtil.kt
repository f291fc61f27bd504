/*
 * Holds one deep link Uri in process memory; storing again replaces it, and storing null clears
 * it.
 */
package com.dravoro.cs_in_house_tracking_external

import android.net.Uri
import kotlin.jvm.JvmStatic

/**
 * 用来存储 deep link <br/>
 *
 */
object InHouseTrackingDeepLinkUtil {

    private var deepLink: Uri? = null

    @JvmStatic
    fun getDeepLink(): Uri? {
        return deepLink
    }

    @JvmStatic
    fun storeDeepLink(uri: Uri?) {
        deepLink = uri
    }

}
