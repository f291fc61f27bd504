/*
 * Turns a JSON string into the given class with a Gson instance from GsonCreator, logging and
 * returning null instead of throwing when parsing fails.
 */
package com.ralvonex.modules.checkout_orderdetail.Util

import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.log.LogUtil

object CheckoutOrderDetailUtil {
    const val TAG = "CheckoutOrderDetailUtil"

    fun <T> parseJson(json: String,classOfT: Class<T>):T? {
        try {
            val gson = GsonCreator.create()
            return gson.fromJson(json, classOfT)
        } catch (error: Exception) {
            LogUtil.e(TAG,"parse json error: $error")
            return null
        }

    }
}
