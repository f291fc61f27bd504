/*
 * Hands the link unchanged to the callback, synchronously, before run returns.
 */
package com.ralvonex.splash_deeplink.interceptor

import android.content.Context

object AppLinkDataHandler {
    fun run(
        context: Context,
        link: String,
        callback: (String) -> Unit,
    ) {
        callback(link)
    }
}
