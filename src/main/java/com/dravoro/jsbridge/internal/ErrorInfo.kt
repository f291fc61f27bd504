/*
 * Holds the code and an optional message that a failed Data carries as its result.
 */
package com.dravoro.jsbridge.internal

import androidx.annotation.Keep

@Keep
data class ErrorInfo(val code:Int,val msg: String? = null)
