package com.ralvonex.utils

import com.dravoro.base_platform.log.LogUtil
import io.sentry.Sentry

/**
 * Records handled (non-fatal) exceptions: written to the app log and reported to the crash
 * backend (Sentry) without ending the app.
 */
object Logger {

    private const val TAG = "Logger"

    @JvmStatic
    fun recordException(throwable: Throwable) {
        LogUtil.e(TAG, throwable)
        Sentry.captureException(throwable)
    }
}
