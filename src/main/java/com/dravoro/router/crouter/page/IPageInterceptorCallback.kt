/*
 * An interceptor calls next to continue the chain, or complete to stop it.
 */
package com.dravoro.router.crouter.page

interface IPageInterceptorCallback {
    /**
     * 执行下一个拦截器
     */
    fun next()

    /**
     * 拦截器完成并终止
     */
    fun complete()
}
