/*
 * Contract for opening a parsed route. pageInfo is the registered page entry, and CRouter passes
 * null for Flutter routes.
 */
package com.dravoro.router.crouter.dispatcher

import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.internal.PageInfo

interface IRouterDispatcher {
    fun dispatch(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInfo: PageInfo?
    )
}
