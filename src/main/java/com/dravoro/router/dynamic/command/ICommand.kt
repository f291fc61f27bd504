package com.dravoro.router.dynamic.command

import com.dravoro.router.ParseResult

/**
 * 动态路由命令
 */
interface ICommand {
    /**
     * Transform the specified parse result
     * @param parseResult
     */
    fun apply(parseResult: ParseResult.Complete)
}
