/*
 * Successful result that wraps result in Data with type "finish" and success true.
 */
package com.dravoro.jsbridge.internal

import androidx.annotation.Keep

@Keep
class Success(callbackId: String, result: Any? = null) :
    JSCallNativeResult(callbackId, Data(result, "finish"))
