package com.dravoro.router.crouter.service

/**
 * Service invoked through the router with a parameter map instead of a page start.
 */
interface IRouterService {
    /**
     * 执行方法
     * @param params 调用参数
     * @param routerCallback 方法执行结果通过此回调返回
     */
    fun deal(
        params: Map<String,Any>,
        routerCallback: IRouterServiceCallback?
    )
}
