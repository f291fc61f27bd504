package com.ralvonex.flutter.cable.feedReview

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class FeedCardDetailNodeInitializer : IRouterParserNodeInitializer {
    override fun nodeInitialize() {
        // Registered by full scheme URL rather than per host, so it matches only the dravoro scheme.
        Cable.get().registerNode("dravoro://feed_review_detail", FeedCardDetailNodeRegisterCallback())
    }

}
