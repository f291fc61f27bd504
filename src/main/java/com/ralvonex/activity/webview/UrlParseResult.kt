/*
 * Routing outcome: load the carried URL in WebView, or not.
 */
package com.ralvonex.activity.webview

/**
 * URL 解析结果
 */
sealed class UrlParseResult {
    data class WebView(val url: String) : UrlParseResult()
    object Other : UrlParseResult()
}
