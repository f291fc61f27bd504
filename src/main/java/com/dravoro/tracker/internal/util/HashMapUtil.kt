/*
 * Builds a HashMap from alternating keys and values, keying with toString and stopping at the
 * first null or missing value.
 */
package com.dravoro.tracker.internal.util

/**
 * "Key", "Value", "Key", "Value"
 */
fun extraMapOf(vararg param:Any?):HashMap<String,Any>{
    val map = HashMap<String,Any>()
    var i = 0
    while (i < param.size){
        val key = param[i].toString()
        val value = param.getOrNull(i + 1) ?: break
        map[key] = value
        i += 2
    }
    return map
}
