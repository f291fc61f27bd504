package com.dravoro.jsbridge

/**
 * JS侧返回结果的处理, 在JS回复或超时之前一直被持有
 *
 * @see DravoroJSBridge.call
 */
fun interface NativeCallJSResultHandler {
    fun handle(result: Any?)
}
