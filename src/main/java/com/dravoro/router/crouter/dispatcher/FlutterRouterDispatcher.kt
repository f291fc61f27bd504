/*
 * Opens Flutter routes by pushing the inner URL through the app-wide Flutter dispatcher held by
 * Cable. The registered PageInfo is ignored.
 */
package com.dravoro.router.crouter.dispatcher

import com.dravoro.router.Cable
import com.dravoro.router.IFlutterRouterDispatcher
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.internal.PageInfo
import com.dravoro.router.util.logger

class FlutterRouterDispatcher : IRouterDispatcher {
    override fun dispatch(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInfo: PageInfo?
    ) {
        val dispatcher: IFlutterRouterDispatcher = Cable.get().flutterRouterDispatcher
        dispatcher.pushNamed(
            parseResult.innerUrl,
            routerRequest.extraParams.apply { putAll(parseResult.params) }) {
            routerRequest.flutterPopResultCallback?.invoke(it)
        }
        Cable.get().logger().d("Cable","打开Flutter页面，parseResult:" + parseResult)
    }
}
