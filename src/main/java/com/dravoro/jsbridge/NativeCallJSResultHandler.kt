package com.dravoro.jsbridge

/**
 * JS侧返回结果的处理, 以弱引用持有, 被回收后不再回调
 *
 * @see DravoroJSBridge.call
 */
fun interface NativeCallJSResultHandler {
    fun handle(result: Any?)
}
