package com.ralvonex.biz

/**
 * One cookie the app writes into its WebViews: [key] is the cookie name, [value] what is set for it
 * (attributes such as "; httponly" travel inside the value). [CookieBuilder] collects them into a
 * name -> value map.
 */
open class Cookie(
    val key: String,
    val value: String
)
