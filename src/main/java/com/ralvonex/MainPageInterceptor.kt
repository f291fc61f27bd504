/*
 * Dispatches native main-page URLs by their inner URL. For the home, mine, trip, wish and deals
 * tabs, it builds a deep-link intent when the request comes from an external app and otherwise
 * calls MainActivity.actionStart with the request's intent flags. Bookings is forwarded to a
 * Flutter page through Cable. URLs not listed here open nothing.
 */
package com.ralvonex

import android.content.Intent
import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback
import com.ralvonex.bean.TabExtraBean

class MainPageInterceptor : IPageInterceptor {
    override fun intercept(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete, pageInterceptorCallback: IPageInterceptorCallback
    ) {
        when (parseResult.innerUrl) {
            "dravoro-native://consume_platform/home" -> {
                val params = parseResult.params
                // An absent key gives the string "false"; any present value is passed on as its
                // toString().
                val showVerticalEntryDialog = (params["show_vertical_entrance_dailog"]?.toString() ?: "false")
                val launchingFrom = (params["__internal_launching_from"]?.toString())
                // params are put after extraParams, so on a shared key the URL value wins. tab_key
                // is then dropped whichever map it came from; for example, extraParams {tab_key:
                // x, a: 1} with params {a: 2} gives {a: 2}.
                val mergeBundle = mutableMapOf<String, Any>().apply {
                    putAll(routerRequest.extraParams)
                    putAll(params)
                    // 移除来自deeplink中的TabKey
                    remove("tab_key")
                }
                // extraParams is checked first, and params only when the key is missing there; the
                // value must equal the String "true".
                val isFromExternalApp = (routerRequest.extraParams["is_from_external_app"]
                    ?: params["is_from_external_app"]) == "true"
                val isFromAppStart = launchingFrom == "app_start"
                // An external launch that reports app_start as its origin still takes the
                // actionStart path, which also receives launchingFrom. The deep-link intent gets
                // neither intentFlags nor launchingFrom.
                if (isFromExternalApp && !isFromAppStart) {
                    val intent: Intent =
                        MainActivity.getIntentHomeDeepLink(routerRequest.context, showVerticalEntryDialog, mergeBundle)
                    routerRequest.context.startActivity(intent)
                } else {
                    MainActivity.actionStart(
                        routerRequest.context,
                        "Home",
                        showVerticalEntryDialog,
                        routerRequest.intentFlags,
                        launchingFrom,
                        mergeBundle
                    )
                }
            }

            "dravoro-native://consume_platform/mine" -> {
                // Unlike home, only extraParams decides the external case here, and no parameters
                // are forwarded.
                if (routerRequest.extraParams["is_from_external_app"] == "true") {
                    val intent: Intent = MainActivity.getIntentForMineDeepLink(routerRequest.context)
                    routerRequest.context.startActivity(intent)
                } else {
                    MainActivity.actionStart(routerRequest.context, "Account", routerRequest.intentFlags)
                }
            }

            "dravoro-native://consume_platform/trip" -> {
                // Same merge order as home, but tab_key is kept.
                val mergeBundle = mutableMapOf<String, Any>().apply {
                    putAll(routerRequest.extraParams)
                    putAll(parseResult.params)
                }
                if (routerRequest.extraParams["is_from_external_app"] == "true") {
                    val intent: Intent = MainActivity.getIntentTripTabDeepLink(routerRequest.context)
                    // On the external path the merged map travels wrapped in a TabExtraBean under
                    // intent_data_tab_extra.
                    intent.putExtra("intent_data_tab_extra", TabExtraBean().apply {
                        extra = mergeBundle
                    })
                    routerRequest.context.startActivity(intent)
                } else {
                    MainActivity.actionStart(routerRequest.context, "Trip", routerRequest.intentFlags, mergeBundle)
                }
            }

            "dravoro-native://consume_platform/wish" -> {
                if (routerRequest.extraParams["is_from_external_app"] == "true") {
                    val intent: Intent = MainActivity.getIntentWishTabDeepLink(routerRequest.context)
                    routerRequest.context.startActivity(intent)
                } else {
                    MainActivity.actionStart(routerRequest.context, "Wishlist", routerRequest.intentFlags)
                }
            }

            "dravoro-native://consume_platform/bookings" -> {
                val args = mutableMapOf<String, Any>("show_back" to true).apply {
                    // The trace id is copied only when it is a non-empty String; values of other
                    // types become empty through the safe cast and are dropped.
                    val mobTraceId = routerRequest.extraParams["_dl_trace_id"] as? String ?: ""
                    if (mobTraceId.isNotEmpty()) {
                        put("_dl_trace_id", mobTraceId)
                    }
                }
                val flutterBookingUrl = "dravoro-flutter://consume_platform/booking_list"
                // Always opens the Flutter booking list with a back button; the external-app flag
                // plays no part here.
                Cable.get().openInternal(routerRequest.context, flutterBookingUrl, args)
            }
            "dravoro-native://consume_platform/deals_page" -> {
                // Built and delivered the same way as in the trip case.
                val mergeBundle = mutableMapOf<String, Any>().apply {
                    putAll(routerRequest.extraParams)
                    putAll(parseResult.params)
                }
                if (routerRequest.extraParams["is_from_external_app"] == "true") {
                    val intent = MainActivity.getIntentDealsPageDeepLink(routerRequest.context)
                    intent.putExtra("intent_data_tab_extra", TabExtraBean().apply {
                        extra = mergeBundle
                    })
                    routerRequest.context.startActivity(intent)
                } else {
                    MainActivity.actionStart(routerRequest.context, "Deals", routerRequest.intentFlags, mergeBundle)
                }
            }
        }
    }
}
