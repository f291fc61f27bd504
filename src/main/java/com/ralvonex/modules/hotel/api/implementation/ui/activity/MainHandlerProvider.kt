/*
 * Supplies a new Handler bound to the main thread's looper on each call.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
