/*
 * Sends every request on its node to the review list page keyed by activity_id, completing without
 * a condition and never calling next().
 */
package com.ralvonex.cable.review

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ReviewListDravoroNodeRegisterCallback : INodeRegisterCallback {

  override fun registered(node: ParserNode) {
    node.registerParser { routerRequest, routerCallback ->
      val uri = Uri.parse(routerRequest.relativeNodePath);
      val targetLink = "dravoro-native://consume_platform/review_list"
      // A missing activity_id is passed on as an empty string rather than null.
      val params = mutableMapOf<String, Any?>(
        "activity_id" to uri.getQueryParameter("activity_id").orEmpty()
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
