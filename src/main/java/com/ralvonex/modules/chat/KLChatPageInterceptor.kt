/*
 * Router page interceptor that copies the request's extra parameters into the parsed route's
 * params as a JSON string under biz_info, then lets routing continue.
 */
package com.ralvonex.modules.chat

import com.google.gson.Gson
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback

class KLChatPageInterceptor : IPageInterceptor {

    override fun intercept(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInterceptorCallback: IPageInterceptorCallback
    ) {
        val jsonStr = Gson().toJson(routerRequest.extraParams)
        //build parseResult
        val paramsMap = parseResult.params
        // A biz_info already in the route params is kept, e.g. a URL carrying biz_info ignores the
        // extras JSON.
        if (!paramsMap.containsKey("biz_info")) {
            paramsMap["biz_info"] = jsonStr
        }
        parseResult.params = paramsMap
        // Routing proceeds only once next is called.
        pageInterceptorCallback.next()
    }

}
