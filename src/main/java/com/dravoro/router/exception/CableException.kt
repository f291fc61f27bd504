/*
 * Exception that optionally wraps a cause and carries a mutable string map, extraMessage, which
 * getLocalizedMessage prints before the inherited message.
 */
package com.dravoro.router.exception

/**
 * @title: Cable 异常对象
 */
class CableException : Exception {
    constructor() : this(null)
    constructor(exception: Throwable?) : super(exception)

    val extraMessage: MutableMap<String, String> = mutableMapOf<String, String>()

    override fun getLocalizedMessage(): String {
            return "Cable Exception with extraMessage: $extraMessage  ${super.getLocalizedMessage()}"
    }

}
