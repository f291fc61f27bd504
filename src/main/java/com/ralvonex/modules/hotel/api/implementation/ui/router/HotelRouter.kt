package com.ralvonex.modules.hotel.api.implementation.ui.router

import android.content.Context
import android.os.Parcelable

/**
 * Opens hotel pages by route path, with query params or with the page's Parcelable start params
 * (which go in the bundle the hotel pages read them from; see RouterUtils).
 */
object HotelRouter {

    fun jumpToPage(context: Context, path: String, params: Map<String, Any> = emptyMap(), requestCode: Int? = null) {
        RouterUtils.jumpToPage(context, path, params, null, requestCode)
    }

    fun jumpToPage(context: Context, path: String, pageParams: Parcelable, requestCode: Int? = null) {
        RouterUtils.jumpToPage(context, path, emptyMap(), pageParams, requestCode)
    }

    fun jumpToPage(context: Context, path: String, params: Parcelable) {
        RouterUtils.jumpToPage(context, path, emptyMap(), params, null)
    }
}
