/*
 * Gives an error's message and top-frame location, using empty strings and 0 when unknown.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.diag

import androidx.annotation.Keep

@Keep
data class ErrorInfo(
    val message: String,
    val fileName: String,
    val funcName: String,
    val line: Int,
)
