package com.ralvonex.cable.review

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class ReviewListNodeInitializer : IRouterParserNodeInitializer {

  override fun nodeInitialize() {
    // The scheme-style link and the host-based poi_review_list path both open the same review list
    // page, keyed by different ids.
    val cableConsumeReviewListNode = "dravoro://go_all_reviews"

    Cable.get().registerNode(
      cableConsumeReviewListNode,
      ReviewListDravoroNodeRegisterCallback()
    )
    val hosts = arrayOf("www.dravoro.com", "www.dravoro.cn")
    Cable.get().registerNodeToHosts(
      hosts,
      path = "poi_review_list",
      PoiReviewListDravoroNodeRegisterCallback()
    )
  }
}
