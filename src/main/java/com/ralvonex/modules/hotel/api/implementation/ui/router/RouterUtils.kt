/*
 * Opens a page by router name through Cable, passing either a parameter map or one Parcelable as
 * start data, plus an optional request code and a callback for a Flutter page's pop result. The
 * function is static and overloaded, so Java callers can omit trailing arguments.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.router

import android.content.Context
import android.os.Parcelable

import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class RouterUtils {
    companion object {
        @JvmOverloads
        @JvmStatic
        fun jumpToPage(context: Context, routerName: String, params: Map<String, Any> = emptyMap(), parcelableObj: Parcelable? = null, requestCode: Int? = null, flutterPopResultCallback: ((Any?) -> Unit)? = null) {
            Cable.get().openInternal(RouterRequest.create(context, routerName) {
                // When a Parcelable is given, the params map is not sent at all; the object goes
                // into the extra bundle under a fixed key.
                when (parcelableObj) {
                    null -> extraParams(params.toMutableMap())
                    else -> extraBundle.putParcelable("com.dravoro.hotel_external.extra.hotel_page_start_params", parcelableObj)
                }
                requestCode?.let { requestCode(it) }
                this.flutterPopResultCallback = flutterPopResultCallback
            })
        }
    }
}
