/*
 * Carries a tracking event's spm and its extra properties, parsed from bridge arguments.
 */
package com.ralvonex.init.webview

import androidx.annotation.Keep

@Keep
data class JSIhtEvent(
    val spm: String?,
    val extraInfo: Map<String, Any>?
)
