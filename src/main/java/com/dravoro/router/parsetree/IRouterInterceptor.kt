package com.dravoro.router.parsetree

import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest

/**
 * ### 路由解析器拦截模块
 */
fun interface IRouterInterceptor {

    // 是否继续到路由解析
    fun intercept(routerRequest: RouterRequest, routerCallback: IRouterCallback)


}
