/*
 * Wraps a result and a caller-chosen type tag into a Data payload for callbackId.
 */
package com.dravoro.jsbridge.internal

import androidx.annotation.Keep

@Keep
class CallbackInvoke(callbackId: String, type: String, result: Any? = null) :
    JSCallNativeResult(callbackId, Data(result, type))
