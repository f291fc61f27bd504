package com.ralvonex.modules.voucher.new_voucher.external.util

import com.dravoro.base_platform.log.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * JSON parsing for voucher configs typed in by testers and read from caches.
 */
object VoucherJsonUtil {

    private val gson = Gson()

    /**
     * The parsed object, or null when the text is blank or is not valid JSON for the class.
     */
    @JvmStatic
    fun <T> parseJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            LogUtil.e("VoucherJsonUtil", e)
            null
        }
    }
}
