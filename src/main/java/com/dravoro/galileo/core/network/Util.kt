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

// Drops only the characters OkHttp rejects in a header value and keeps the rest
private fun filterInvalidChar(originStr: String): String = buildString {
    originStr.forEach { c ->
        if (!charIsInValidForOkHttp(c)) {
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
