/*
 * Reverses each part, joins them, then Base64-decodes the result and returns it as text.
 */
package com.dravoro.base.business.util

import android.util.Base64

object KeyUtils {
    @JvmStatic
    fun generateKey(key1: String, key2: String): String {
        return String(Base64.decode("${key1.reversed()}${key2.reversed()}", Base64.NO_WRAP))
    }
}
