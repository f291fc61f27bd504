/*
 * Global switch for ADB command support, plus a handler that takes a context and intent.
 */
package com.ralvonex.activity.test.adb

import android.content.Context
import android.content.Intent

object AdbCommandDispatcher {
    @JvmStatic
    var adbCommandEnabled: Boolean = false

    @JvmStatic
    fun handle(context: Context, intent: Intent): Boolean {
        return false
    }
}
