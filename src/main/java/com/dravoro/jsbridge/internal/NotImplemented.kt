/*
 * Singleton JSBridgeError giving 5001 under the key "code" and "NotImplemented" under the key
 * "msg".
 */
package com.dravoro.jsbridge.internal

object NotImplemented : JSBridgeError() {
    override fun getCodePair():Pair<String, Int> {
        return Pair("code", 5001)
    }
    override fun getMsgPair():Pair<String, String> {
        return Pair("msg", "NotImplemented")
    }
}
