package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class ExperienceNodeInitializer : IRouterParserNodeInitializer {
    @JvmField
    val hosts = arrayOf("www.travelapp.example", "cn.travelapp.example")

    override fun nodeInitialize() {
        Cable.get().registerRootInterceptor({ currentRequest, routerCallback ->
            handleWebviewRedirect(currentRequest, routerCallback)
        })

        Cable.get().registerNodeToHosts(hosts, "experiences", ExperienceNodeRegisterCallback())
        Cable.get().registerNode("dravoro://shoppingcart", ShoppingCartNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "shoppingcart", ShoppingCartNodeRegisterCallback())
        Cable.get().registerNode("dravoro://video_player", VideoActivityNodeRegisterCallback())
        Cable.get().registerNode("dravoro://activity_detail_map", MapActivityNodeRegisterCallback())
        Cable.get().registerNode("dravoro://refund_detail", RefundDetailActivityNodeRegisterCallback())
        Cable.get().registerNode("dravoro://fnb/reservation_activity", FnbActivityDetailNodeRegisterCallback())
        // ActivityDetailNodeRegisterCallback takes the activity id from this node's first path
        // segment.
        Cable.get().registerNodeToHosts(hosts, "activity", ActivityDetailNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "bookings/details", OrderDetailActivityNodeRegisterCallback())
        Cable
            .get()
            .registerNodeToHosts(hosts, "bookings/manage_booking", ManagerBookingActivityNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "things-to-do", PlayNodeRegisterCallback())

        Cable.get().registerNodeToHosts(hosts, "esim", EsimNodeRegisterCallback())
        Cable.get().registerNodeToHosts(hosts, "esim-poi-transfer", EsimRedirectNodeRegisterCallback())
    }

    private fun handleWebviewRedirect(currentRequest: RouterRequest, routerCallback: IRouterCallback) {
        with(Uri.parse(currentRequest.originalPageUrl)) {
            // Kotlin's String?.toBoolean() is true only for "true" in any letter case. So
            // "?use_dravoro_webview=TRUE" opens the webview, while "1", "yes" or a missing
            // parameter gives false.
            getQueryParameter("use_dravoro_webview").toBoolean().let { shouldUseDravoroWebView ->
                if (shouldUseDravoroWebView) {
                    routerCallback.complete(ParseResult.Complete("dravoro-h5://webview", mutableMapOf<String, Any>().apply {
                        // The full original URL is forwarded, including the use_dravoro_webview
                        // parameter itself.
                        put("url", currentRequest.originalPageUrl)
                    }))
                } else {
                    // Without the flag, the request is handed on unchanged with next().
                    routerCallback.next()
                }
            }
        }
    }
}
