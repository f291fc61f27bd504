/*
 * Runs page interceptors in list order, starting at index next; when an interceptor calls next, a
 * new chain for the following index runs. The caller's callback is handed down unchanged, so
 * complete from any interceptor reaches it at once and skips the rest.
 */
package com.dravoro.router.crouter.page.internal

import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback

/**
 * 页面拦截器链
 */
internal class PageInterceptorChain(
    private val next: Int,
    private val interceptors: List<IPageInterceptor>
) : IPageInterceptor {
    override fun intercept(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInterceptorCallback: IPageInterceptorCallback
    ) {
        // next must be a valid index, so an empty list throws here.
        interceptors[next].intercept(
            routerRequest,
            parseResult,
            object : IPageInterceptorCallback {
                override fun next() {
                    // With three interceptors, index 2 calling next fails 3 < 3 and reports next
                    // to the caller.
                    if (next + 1 < interceptors.size) {
                        PageInterceptorChain(next + 1, interceptors).intercept(
                            routerRequest,
                            parseResult,
                            pageInterceptorCallback
                        )
                    } else {
                        pageInterceptorCallback.next()
                    }
                }

                override fun complete() {
                    pageInterceptorCallback.complete()
                }

            }
        )
    }

}
