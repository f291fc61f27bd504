package com.dravoro.router.crouter.page

import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest

/**
 * Implementations must end by calling exactly one of next or complete on the callback, or the
 * chain stalls.
 */
interface IPageInterceptor {
    /**
     * 页面启动拦截器
     * @param routerRequest 路由请求
     * @param parseResult 路由解析结果
     * @param pageInterceptorCallback  拦截器结果回调
     */
    fun intercept(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInterceptorCallback: IPageInterceptorCallback
    )
}
