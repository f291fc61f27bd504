package com.ralvonex.modules.fnb_module.model.rpc

/**
 * Treats a missing number as 0.
 */
fun intOrZero(value: Int?): Int {
    return value ?: 0
}

/**
 * Treats a missing string as empty.
 */
fun stringOrEmpty(str: String?): String {
    return str ?: ""
}
