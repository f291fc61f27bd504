/*
 * When a parser also implements this, ParserChain checks the params of its Complete result.
 */
package com.dravoro.router.parsetree

/**
 * ## App层级参数校验；
 * App层级对动态链接参数校验
 */
interface IRouterParamsValidator {
    fun validateParams(params: Map<String, Any>): Boolean
}
