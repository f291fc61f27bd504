/*
 * Carries the token-expired flag, redirect URL and extra parameters for one login request.
 */
package com.ralvonex.activity.webview.interceptor

class LoginRequestParams(
    val isTokenExpired:Boolean = false,
    val url: String,
    val extraParams: Map<String, Any>? = null
)
