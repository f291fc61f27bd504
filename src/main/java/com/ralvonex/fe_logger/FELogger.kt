/*
 * Binds a service name and subtype, and forwards each e or i call to RealLogger.instance.send with
 * level "E" or "I" respectively. get builds a new instance on every call, so nothing is cached
 * between calls.
 */
package com.ralvonex.fe_logger

class FELogger private constructor(
    private val service: String,
    private val subtype: String
) {

    companion object {
        /**
         * Used whenever a caller omits subtype; masked separately defaults to false.
         */
        const val DEFAULT_SUBTYPE = "app_biz_log"

        @JvmStatic
        @JvmOverloads
        fun get(service: String, subtype: String = DEFAULT_SUBTYPE) =
            FELogger(service, subtype)
    }

    @JvmOverloads
    fun e(tag: String, message: Map<String, Any?>, masked: Boolean = false) {
        RealLogger.instance.send(service, tag, "E", message, masked, subtype)
    }

    @JvmOverloads
    fun i(tag: String, message: Map<String, Any?>, masked: Boolean = false) {
        RealLogger.instance.send(service, tag, "I", message, masked, subtype)
    }
}
