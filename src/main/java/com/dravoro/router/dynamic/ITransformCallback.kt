/*
 * Receives the parse result after the dynamic routing commands have been applied.
 */
package com.dravoro.router.dynamic

import com.dravoro.router.ParseResult

interface ITransformCallback {
    /**
     * 动态路由执行完成
     * @param parseResult
     */
    fun complete(parseResult: ParseResult.Complete)
}
