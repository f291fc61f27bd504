/*
 * Log tag shared by the interceptors in this package.
 */
package com.ralvonex.splash_deeplink.interceptor

internal const val TAG = "DeeplinkInterceptor"
