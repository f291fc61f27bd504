/*
 * Callback with next() and complete(), the latter carrying a ParseResult.
 */
package com.dravoro.router

interface IRouterCallback {
    fun next()
    fun complete(parseResult: ParseResult)
}
