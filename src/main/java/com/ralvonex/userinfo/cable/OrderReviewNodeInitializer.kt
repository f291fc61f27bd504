/*
 * Registers the review route when node initializers run: the custom-scheme node and a "review"
 * path on two web hosts each get their own review parsing callback.
 */
package com.ralvonex.userinfo.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class OrderReviewNodeInitializer : IRouterParserNodeInitializer {

    override fun nodeInitialize() {
        Cable.get().registerNode("dravoro://review", OrderReviewNodeRegisterCallback())
        // also register the route on the main web hosts
        Cable.get().registerNodeToHosts(arrayOf("www.travel-site.example", "www.travel-site-cn.example"), "review", OrderReviewNodeRegisterCallback())

    }

}
