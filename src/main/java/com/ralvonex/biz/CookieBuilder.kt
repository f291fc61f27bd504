/*
 * Collects cookies through a chainable add and turns them into a key-to-value map.
 */
package com.ralvonex.biz

open class CookieBuilder(cookies: List<Cookie> = emptyList()) {
    @JvmField
    val cookies = cookies.toMutableList()

    fun add(cookie: Cookie) : CookieBuilder {
        cookies.add(cookie)
        return this
    }

    fun build() : Map<String, String> {
        // On a duplicate key, the later cookie's value wins.
        return cookies.associate { it.key to it.value }
    }
}
