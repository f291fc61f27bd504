/*
 * Holds a closable flag that page script sets through canWebViewClosed, where a null or
 * non-Boolean value resets it to true; native code reads it with getCanWebViewClosed.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

class SpinWheelJsApi() {
    private var webViewClosable = true
    fun getCanWebViewClosed():Boolean {
        return webViewClosable
    }
    fun setCanWebViewClosed(canWebViewClosed: Boolean) {
        webViewClosable = canWebViewClosed
    }
    @JavascriptInterface
    @Keep
    fun canWebViewClosed(value: Any?) {
        webViewClosable = value as? Boolean ?: true
    }
}
