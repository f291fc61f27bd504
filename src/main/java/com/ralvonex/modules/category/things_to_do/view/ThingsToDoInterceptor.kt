/*
 * Adjusts router parameters before three things-to-do pages open. Each page is tagged with a
 * search_from_type code: 0 for the list, 1 for city and 2 for country. For city and country, the
 * place id is also copied into location_id as a string, and each matched URL then hands control on
 * through next().
 */
package com.ralvonex.modules.category.things_to_do.view

import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback

class ThingsToDoInterceptor : IPageInterceptor {
    override fun intercept(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInterceptorCallback: IPageInterceptorCallback
    ) {
        // URLs other than these three match no branch, so neither the parameters nor the callback
        // are touched here.
        when(parseResult.innerUrl) {
            "dravoro-native://consume_platform/ttd_list" -> {
                // apply changes the map in place and returns it, so the assignment puts the same
                // map back.
                parseResult.params = parseResult.params.apply { put("search_from_type", 0) }
                pageInterceptorCallback.next()
            }
            "dravoro-native://consume_platform/country_ttd" -> {
                parseResult.params = parseResult.params.apply { put("search_from_type", 2) }
                // A missing country_id leaves location_id unset, since toString only runs on a
                // present value.
                parseResult.params = parseResult.params.apply { parseResult.params["country_id"]?.let { put("location_id", it.toString()) } }
                pageInterceptorCallback.next()
            }
            "dravoro-native://consume_platform/city_ttd" -> {
                parseResult.params = parseResult.params.apply { put("search_from_type", 1) }
                // A city_id of 123 is stored as the location_id "123", whatever type it held
                // before.
                parseResult.params = parseResult.params.apply { parseResult.params["city_id"]?.let { put("location_id", it.toString()) } }
                pageInterceptorCallback.next()
            }
        }
    }
}
