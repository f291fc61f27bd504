/*
 * Builds a failed result: ErrorInfo(code, msg) becomes the result, with type "finish" and success
 * false.
 */
package com.dravoro.jsbridge.internal

import androidx.annotation.Keep

@Keep
class Error(callbackId: String, code: Int, msg: String? = null):
    JSCallNativeResult(callbackId, Data(ErrorInfo(code = code, msg = msg), "finish", success = false))
