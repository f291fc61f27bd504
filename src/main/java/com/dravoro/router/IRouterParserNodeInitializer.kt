/*
 * Marked @Keep to survive code shrinking; implementers set up parser nodes in nodeInitialize.
 */
package com.dravoro.router

import androidx.annotation.Keep

/**
 * Cable node初始化接口。
 * 实现类中，需初始化各种node。
 */
@Keep
interface IRouterParserNodeInitializer {
    fun nodeInitialize()
}
