/*
 * Registers the rail and transport router nodes at startup, both under the app's own scheme and as
 * paths on the two site hosts, plus one root interceptor. The interceptor scans the original page
 * URL for a path segment such as rails-123, buses-… or ferry-…, and routes a match to the Flutter
 * search result or home page; anything else is passed on with next(). Each PtpVertical in the list
 * contributes its own callback, and separate callbacks handle search results, order details and
 * dynamic vouchers.
 */
package com.ralvonex.modules.china_rail

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class PtpNodeInitializer : IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        // A new PtpRegisterCallback is created for each registration; the class holds no fields,
        // so the instances behave alike.
        Cable.get().registerNode("dravoro://ptp", PtpRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "rails", PtpRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "ptp", PtpRegisterCallback())

        Cable.get().registerNode("dravoro://transport", MobilityRegisterCallback())
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "transport", MobilityRegisterCallback())

        Cable.get().registerRootInterceptor({ routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            val uri = Uri.parse(routerRequest.originalPageUrl)
            val pathSegments = uri.pathSegments
            // Only the first segment that starts with rails, buses or ferry and splits on '-' into
            // exactly two parts with a non-empty second part is used; rails-eu-1 splits into three
            // parts and is skipped.
            for (s in pathSegments) {
                if (s.startsWith("rails") || s.startsWith("buses") || s.startsWith("ferry")) {
                    val split = s.split("-")
                    if (split.size == 2) {
                        if (split[1].isNotEmpty()) {
                            val tsi = split[1]
                            // Example: /en/rails-123/search?from=a&to=b ends in search, so the
                            // search result page gets from=a, to=b, product_id=123 and
                            // entrance_path /en/rails-123/search.
                            if (uri.pathSegments.last() == "search") {
                                val parameter = mutableMapOf<String, String?>()
                                val path = uri.path
                                val query = uri.query
                                if (query != null) {
                                    // The raw query is split by hand, so values stay
                                    // percent-encoded, tokens without '=' are skipped, and
                                    // product_id is set only when a query exists.
                                    val params = query.split("&")
                                    for (token in params) {
                                        val idx = token.indexOf("=")
                                        if (idx < 0) continue
                                        val name = token.substring(0, idx)
                                        val value = token.substring(idx + 1)
                                        parameter[name] = value
                                    }
                                    parameter["product_id"] = tsi
                                }
                                parameter["entrance_path"] = path
                                val url = "dravoro-flutter://ptp/search_result"
                                routerCallback.complete(ParseResult.Complete(url, parameter))
                            } else {
                                val parameters = mutableMapOf<String, String>()
                                val queryParameterNames: Set<String> = uri.queryParameterNames

                                parameters["product_id"] = tsi // ptp/{ptp类型}-{tsi}
                                // Both ids take the segment suffix first, so a query parameter
                                // named product_id or product_type_id with a non-empty value
                                // replaces it.
                                parameters["product_type_id"] = tsi

                                queryParameterNames.forEach { name ->
                                    val value = uri.getQueryParameter(name) ?: ""
                                    if (value.isNotEmpty()) {
                                        parameters[name] = value
                                    }
                                }

                                val url = "dravoro-flutter://ptp/home"
                                routerCallback.complete(ParseResult.Complete(url, parameters))
                            }
                            // Returning here ends the interceptor after the first matching
                            // segment, so next() below runs only when no segment matched.
                            return@registerRootInterceptor
                        }
                    }
                }
            }
            routerCallback.next()
        })

        val list = listOf<PtpVertical>(
            PtpVertical("europe-rail", "raileurope"),
            PtpVertical("china-train-ticket", "railchina", emptyList(), false),
            PtpVertical("buses", "twbus", emptyList(), false),
            PtpVertical("korea-bus", "krbus"),
            PtpVertical("korea-rail", "krrail"),
            PtpVertical("japan-rail", "jprail", listOf("/shinkansen/")),
            PtpVertical("taiwan-high-speed-rail", "twrail"),
            PtpVertical("china-high-speed-rail", "cnrail"),
            PtpVertical("hong-kong-high-speed-rail", "cnrail"),
            PtpVertical("japan-bus", "jpbus"),
        )

        val hosts = arrayOf("www.travel-site.example", "www.travel-site-cn.example")
        list.forEach { vertical: PtpVertical ->
            val callback = vertical.newRegisterCallback()
            Cable.get().registerNode("dravoro://${vertical.node}", callback)
            Cable.get().registerNodeToHosts(hosts, vertical.node, callback)
        }

        Cable.get().registerNode("dravoro://ptp/search_result", PtpSearchResultRegisterCallback())
        Cable.get().registerNode("dravoro://ptp_order_detail", PtpOrderDetailsRegisterCallback())

        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "ptp/order-details", PtpOrderDetailsRegisterCallback())

        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "ptp/dynamic_voucher", PtpDynamicVoucherRegisterCallback())
    }
}
