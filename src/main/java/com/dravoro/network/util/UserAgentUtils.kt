/*
 * Builds a User-Agent value from the JVM http.agent property, or from OkHttp's own agent string if
 * that property is missing or empty. The value is prefixed with 'Android ', passed through
 * filterChinese, then stripped of characters OkHttp rejects in header values.
 */
package com.dravoro.network.util

import android.text.TextUtils
import com.dravoro.base_platform.util.filterChinese
import okhttp3.internal.userAgent as okHttpUserAgent

object UserAgentUtils {
    private fun charIsInValidForOkHttp(c : Char) : Boolean {
        // Control characters below 32 except tab, plus DEL and every non-ASCII character, count as
        // invalid.
        return (c.code <= 31 && c != '\t') || c.code >= 127
    }

    private fun filterInvalidChar(originStr : String) : String {
        var filteredStr = ""
        val mtArray = originStr.toCharArray()
        for (c in mtArray) {
            if(!charIsInValidForOkHttp(c)) {
                filteredStr += c
            }
        }
        return filteredStr
    }

    @JvmStatic
    fun getUserAgent(): String {
        var userAgent = ""
        try {
            val property = System.getProperty("http.agent")
            if (property != null) {
                userAgent = property
            }
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = okHttpUserAgent
        }
        return filterInvalidChar(filterChinese("Android $userAgent"))
    }
}
