/*
 * Result addressed to callbackId; data is null when a subclass passes none.
 */
package com.dravoro.jsbridge.internal

import androidx.annotation.Keep

@Keep
open class JSCallNativeResult(val callbackId: String, val data: Data? = null)
