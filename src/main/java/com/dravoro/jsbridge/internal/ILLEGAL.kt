/*
 * Singleton JSBridgeError whose code pair is ("code", 4001) and whose message pair is ("msg",
 * "Illegal").
 */
package com.dravoro.jsbridge.internal

object ILLEGAL : JSBridgeError() {
    override fun getCodePair(): Pair<String, Int> {
        return Pair("code", 4001)
    }
    override fun getMsgPair(): Pair<String, String> {
        return Pair("msg", "Illegal")
    }
}
