/*
 * Registers the flight routes when the router initialises. The home and order-details callbacks
 * are bound both to the dravoro scheme and to two web hosts, and each registration gets its own
 * callback instance. A root interceptor sends any search URL under a flights segment straight to
 * the Flutter search result page.
 */
package com.ralvonex.modules.flight

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KNodeInitializer

/**
 * 机票模块解析初始化
 */
@KNodeInitializer
class FlightNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://flights", FlightHomeRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "flights", FlightHomeRegisterCallback())
        Cable.get().registerNode("dravoro://flights/order-details", FlightOrderDetailsRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "flights/order-details", FlightOrderDetailsRegisterCallback())
        /**
         * 路径中含以 flights 开头的段且末段为 search 时，跳转到 flutter 搜索结果页，查询参数原样带入
         */
        Cable.get().registerRootInterceptor({ routerRequest, routerCallback ->
            val uri = Uri.parse(routerRequest.originalPageUrl)
            // The any() check runs first, so last() is only reached when at least one segment
            // exists. "/flights-hk/search" matches, but "/flights/search/x" does not.
            if (!uri.pathSegments.any{ it.startsWith("flights") } || uri.pathSegments.last() != "search") {
                routerCallback.next()
                return@registerRootInterceptor
            }
            routerCallback.complete(
                ParseResult.Complete("dravoro-flutter://flights/search_result", mutableMapOf<String, Any>().also { params ->
                val query = uri.query
                if (query != null) {
                    // Pairs are split by hand from the raw query, so values keep their
                    // percent-encoding. A pair without "=" is dropped, and a repeated key keeps
                    // its last value, so "a=1&b&a=2" gives {a=2}.
                    query.split("&".toRegex()).forEach {
                        val eqIndex = it.indexOf("=")
                        if (eqIndex < 0) {
                            return@forEach
                        }
                        val key = it.substring(0, eqIndex)
                        val value = it.substring(eqIndex + 1)
                        params[key] = value
                    }
                }
            })
            )
        })
    }
}
