package com.ralvonex.modules.review.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class MyReviewNodeInitializer : IRouterParserNodeInitializer {

    @JvmField
    val hosts = arrayOf("www.dravoro.com", "www.dravoro.cn")

    override fun nodeInitialize() {
        Cable.get().registerNodeToHosts(hosts, "my_reviews", MyReviewNodeRegisterCallback())
        Cable.get().registerNode("dravoro://my_reviews", MyReviewNodeRegisterCallback())
    }
}
