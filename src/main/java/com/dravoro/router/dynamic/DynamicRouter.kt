/*
 * Applies the commands configured for a parse result's innerUrl to that same object in place, in
 * list order, then hands it to the callback.
 */
package com.dravoro.router.dynamic

import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.dravoro.router.dynamic.command.ICommand
import com.dravoro.router.util.logger

/**
 * 动态路由，用来解析动态路由的命令
 */
internal class DynamicRouter {
    /**
     * 动态路由  如果没有为innerUrl配置动态路由，将直接返回原解析结果
     * @param parseResult 静态路由解析的对象
     * @param transformCallback 动态路由的执行结果通过回调返回
     */
    fun transform(parseResult: ParseResult.Complete, transformCallback: ITransformCallback) {
        logger(Cable.get()).d("Cable", "动态路由前，parseResult：$parseResult")
        // The lookup uses innerUrl as it is before any command runs; with no configuration or no
        // entry, the result passes through unchanged.
        Cable.get().cableConfiguration.dynamicRouterConfiguration?.get(parseResult.innerUrl)?.run {
            forEach {
                it.apply(parseResult)
            }
        }
        logger(Cable.get()).d("Cable", "动态路由后，parseResult：$parseResult")
        transformCallback.complete(parseResult)
    }
}
