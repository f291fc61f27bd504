/*
 * Decides whether the URI currently loaded in the WebView may call native handlers.
 */
package com.dravoro.jsbridge

import android.net.Uri

/**
 * 校验WebView当前加载的网址是否可信
 */
fun interface UrlHostVerifier {
    fun verify(uri: Uri): Boolean
}
