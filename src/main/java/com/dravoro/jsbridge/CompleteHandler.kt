package com.dravoro.jsbridge

/**
 * This interface is used by native method to give return value to JS.
 */
interface CompleteHandler {
    fun complete(result: Any? = null)
    fun error(code: Int, msg: String? = null)
    fun notImplemented()

    /**
     * callbackKey:
     * The key when js invoke native method, the native method must yield the key to js
     *
     * result:
     * The value passed back to js, may be null.
     * */
    fun yield(callbackKey: String, result: Any? = null)
}
