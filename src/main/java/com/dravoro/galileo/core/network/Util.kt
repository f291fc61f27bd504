package com.dravoro.galileo.core.network

/**
 * Computed once on first access, so later changes to the http.agent property are not picked up.
 */
val userAgent: String by lazy {
    userAgent()
}

private fun charIsInValidForOkHttp(c: Char): Boolean {
    // Tab is the only control character allowed; DEL and everything from 0x7f up, including
    // non-ASCII, is rejected.
    return (c.code <= 0x1F && c != '\t') || c.code >= 0x7f
}

// Keeps the characters before the first one OkHttp rejects in a header value
private fun filterInvalidChar(originStr: String): String = buildString {
    originStr.forEach { c ->
        if (charIsInValidForOkHttp(c)) {
            // Stops at the first rejected character instead of skipping it, so the rest of the
            // string is dropped.
            return@buildString
        } else {
            append(c)
        }
    }
}

private fun userAgent(): String {
    return try {
        // A null property yields "Android null" rather than the fallback.
        filterInvalidChar("Android " + System.getProperty("http.agent"))
    } catch (e: Exception) {
        "okhttp/4.9.1"
    }
}
