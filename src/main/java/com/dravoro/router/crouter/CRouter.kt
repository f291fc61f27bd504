/*
 * Keeps the process-wide registries of page routes and services, and opens pages or calls services
 * from them. Pages and services are stored under the base path of their URL, and registering the
 * same base path a second time throws. open() sends Flutter URLs straight to their dispatcher. For
 * other URLs, it runs a registered page's interceptors before dispatching a native or H5 page, and
 * reports the outcome through the callback. call() merges query and explicit parameters and hands
 * them to the matching service. Both maps live in the companion object, so a page or service must
 * be registered before open() or call() needs it.
 */
package com.dravoro.router.crouter

import android.app.Activity
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.dispatcher.RouterDispatcherFactory
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback
import com.dravoro.router.crouter.page.internal.PageInfo
import com.dravoro.router.crouter.page.internal.PageInterceptorChain
import com.dravoro.router.crouter.service.IRouterService
import com.dravoro.router.crouter.service.IRouterServiceCallback
import com.dravoro.router.exception.CableException
import com.dravoro.router.util.basePathUrl
import com.dravoro.router.util.isFlutterPage
import com.dravoro.router.util.isRelease
import com.dravoro.router.util.logger
import com.dravoro.router.util.queryParams

class CRouter {

    companion object {

        val SUPPORTED_INNER_ROUTER: HashSet<String> = hashSetOf(
            "dravoro-native",
            "dravoro-flutter",
            "dravoro-h5"
        )

        /**
         * Both maps are keyed by basePathUrl() of the registered URL. An entry is never replaced,
         * because a second registration throws, and only clearRouterPageAndService() removes
         * entries.
         */
        private val serviceMap = mutableMapOf<String, IRouterService>()
        private val pageMap = mutableMapOf<String, PageInfo>()

        /**
         * The URL is looked up exactly as given, so it matches only when it equals a registered
         * base path. Any URL starting with "dravoro-flutter" counts as existing without a lookup,
         * just as open() dispatches Flutter pages without a page entry.
         */
        fun checkInnerRouterExist(innerRouterUrl: String): Boolean {
            return when {
                pageMap[innerRouterUrl] != null -> true
                innerRouterUrl.startsWith("dravoro-flutter") -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        @VisibleForTesting
        fun clearRouterPageAndService() {
            pageMap.clear()
            serviceMap.clear()
        }

        internal fun open(
            routerRequest: RouterRequest,
            parseResult: ParseResult.Complete,
            pageOpenCallback: (ParseResult) -> Unit
        ) {
            val uri = Uri.parse(parseResult.innerUrl)
            when {
                uri.isFlutterPage() -> {
                    RouterDispatcherFactory.obtain(parseResult)
                        .dispatch(routerRequest, parseResult, null) //flutter
                }
                else -> {
                    // The lookup uses innerUrl without basePathUrl(), so innerUrl must already be
                    // in base-path form to find a page.
                    val pageInfo = pageMap[parseResult.innerUrl]
                    pageInfo?.let {
                        if (it.pageInterceptors.isEmpty()) {
                            RouterDispatcherFactory.obtain(parseResult)
                                .dispatch(routerRequest, parseResult, it) //android native or h5
                        } else {
                            // The editable flag stays true while the chain runs from index 0 in
                            // registration order. It is set back to false in either callback
                            // before dispatch.
                            parseResult.propertiesEditableFlag = true
                            // pageOpenCallback below is invoked as soon as intercept() returns,
                            // whether or not complete() or next() has been called by then.
                            PageInterceptorChain(0, it.pageInterceptors.asList())
                                .intercept(routerRequest, parseResult, object :
                                    IPageInterceptorCallback {
                                    // complete() and next() end the chain the same way: reset the
                                    // flag, then dispatch with the found PageInfo.
                                    override fun complete() {
                                        parseResult.propertiesEditableFlag = false
                                        RouterDispatcherFactory.obtain(parseResult)
                                            .dispatch(
                                                routerRequest,
                                                parseResult,
                                                it
                                            ) //android native or h5
                                    }

                                    override fun next() {
                                        parseResult.propertiesEditableFlag = false
                                        RouterDispatcherFactory.obtain(parseResult)
                                            .dispatch(
                                                routerRequest,
                                                parseResult,
                                                it
                                            ) //android native or h5
                                    }
                                })
                        }
                    } ?: run {
                        // With no page found, the callback gets NotFound. Outside release it then
                        // throws; in release it uploads the error and returns.
                        pageOpenCallback.invoke(ParseResult.NotFound)
                        Cable.get().logger().w("Cable", "没找到${parseResult.innerUrl}路由对应的页面！")
                        if (!Cable.get().isRelease()) {
                            throw IllegalArgumentException("没找到${parseResult.innerUrl}路由对应的页面！")
                        } else {
                            val exception = CableException()
                            exception.extraMessage["innerUrl"] = parseResult.innerUrl
                            Cable.get().logger().upload(exception)
                        }
                        return
                    }
                }
            }
            // Reached only when a page was found or the URL is a Flutter page.
            pageOpenCallback.invoke(parseResult)
        }

        /**
         * Calls the service with only the parameters from the URL's query.
         */
        internal fun call(
            serviceUrl: String,
            serviceCallback: IRouterServiceCallback? = null
        ) {
            call(serviceUrl, mutableMapOf(), serviceCallback)
        }

        internal fun call(
            serviceUrl: String,
            params: Map<String, Any?>,
            serviceCallback: IRouterServiceCallback? = null
        ) {
            // The params are copied into the map from queryParams(); that merged map is passed to
            // the service.
            val mergedParams = serviceUrl.queryParams()
            // Null values are dropped, and explicit params overwrite query keys of the same name.
            // For example, "?x=1" with {x: "2", y: null} gives x = "2" and no y.
            mergedParams.putAll(params.filterValues { it != null }.mapValues { it.value!! })
            val basePathUrl = serviceUrl.basePathUrl()
            val service = serviceMap[basePathUrl]
            // A missing service is only logged at debug level. serviceCallback is not invoked from
            // here, so the caller gets no reply.
            if (service == null) {
                Cable.get().logger()
                    .d("Cable", "CRouter.call    ---->   serviceUrl:$serviceUrl 没找到匹配的service类")
            }
            service?.deal(mergedParams, serviceCallback)
        }

        @JvmStatic
        fun <A : Activity> registerPage(
            pageUrl: String,
            pageClass: Class<A>,
            vararg interceptors: IPageInterceptor
        ) {
            // The spread copies the vararg into a new array, kept in call order as the page's
            // interceptor chain.
            val pageInfo = PageInfo(pageClass, arrayOf(*interceptors))
            registerPage(pageUrl, pageInfo)
        }

        @JvmStatic
        fun registerPage(
            pageUrl: String,
            pageInfo: PageInfo
        ) {
            // Only the base path is stored, so two URLs that differ only in what basePathUrl()
            // strips map to one entry, and the second registration throws.
            val currentUrl = pageUrl.basePathUrl()
            if (pageMap[currentUrl] != null) {
                throw IllegalArgumentException("已注册pageUrl对应页面路由！pageUrl: $pageUrl")
            }
            pageMap[currentUrl] = pageInfo
        }

        @JvmStatic
        fun registerService(
            serviceUrl: String,
            service: IRouterService
        ) {
            // Same rule as for pages: one service per base path, and a duplicate throws instead of
            // replacing the first.
            val basePathUrl = serviceUrl.basePathUrl()
            if (serviceMap[basePathUrl] != null) {
                throw IllegalArgumentException("已注册serviceUrl对应的服务！serviceUrl: $serviceUrl")
            }
            serviceMap[serviceUrl.basePathUrl()] = service
        }
    }
}
