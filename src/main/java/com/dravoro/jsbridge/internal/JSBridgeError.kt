/*
 * Base for bridge errors: subclasses supply key/value pairs, and codeValue and msgValue return
 * only the second element of each.
 */
package com.dravoro.jsbridge.internal

abstract class JSBridgeError {
    abstract fun getCodePair(): Pair<String, Int>
    abstract fun getMsgPair(): Pair<String, String>
    fun codeValue(): Int {
        return getCodePair().second
    }

    fun msgValue(): String? {
        return getMsgPair().second
    }

}
