/*
 * Sends every request on its node to the review list page keyed by poi_id, completing without a
 * condition and never calling next().
 */
package com.ralvonex.cable.review

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class PoiReviewListDravoroNodeRegisterCallback : INodeRegisterCallback {

  override fun registered(node: ParserNode) {
    node.registerParser { routerRequest, routerCallback ->
      val uri = Uri.parse(routerRequest.relativeNodePath);
      val targetLink = "dravoro-native://consume_platform/review_list"
      // A missing poi_id becomes an empty string, not null.
      val params = mutableMapOf<String, Any?>(
        "poi_id" to uri.getQueryParameter("poi_id").orEmpty()
      )
      routerCallback.complete(
        ParseResult.Complete(
          targetLink,
          params
        )
      )
    }
  }
}
