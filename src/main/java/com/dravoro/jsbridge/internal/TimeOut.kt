/*
 * Singleton JSBridgeError giving code 5002 and message "TimeOut" under the keys "code" and "msg".
 */
package com.dravoro.jsbridge.internal

object TimeOut : JSBridgeError() {
    override fun getCodePair(): Pair<String, Int> {
        return Pair("code", 5002)
    }

    override fun getMsgPair(): Pair<String, String> {
        return Pair("msg", "TimeOut")
    }
}
