/*
 * Sets one param on the parse result, overwriting an existing key; unlike the URL commands, it
 * lets exceptions propagate.
 */
package com.dravoro.router.dynamic.command

import com.dravoro.router.ParseResult

/**
 * 更新或者添加一个参数，不做异常捕获
 */
class ReplaceOrAddParamCmd(private val keyName: String, private val value: String) : ICommand {
    override fun apply(parseResult: ParseResult.Complete) {
        parseResult.params.let {
            it[keyName] = value
            parseResult.params = it
        }
    }
}
