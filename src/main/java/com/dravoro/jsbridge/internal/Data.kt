/*
 * Payload of a bridge result; unless given, success is true and error is null.
 */
package com.dravoro.jsbridge.internal

import androidx.annotation.Keep

@Keep
data class Data(val result: Any?, val type: String, val error: Error? = null, val success: Boolean = true)
