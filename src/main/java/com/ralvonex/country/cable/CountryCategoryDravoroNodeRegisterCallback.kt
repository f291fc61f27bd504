package com.ralvonex.country.cable

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CountryCategoryDravoroNodeRegisterCallback: INodeRegisterCallback {

  override fun registered(node: ParserNode) {
    node.registerParser { routerRequest, routerCallback ->
      val uri = Uri.parse(routerRequest.relativeNodePath)
      val templateIds = uri.getQueryParameter("template_ids")
      val countryId = uri.getQueryParameter("country")
      val tagIds = uri.getQueryParameter("tag_ids")
      val targetLink = "dravoro-native://consume_platform/country_ttd"
      // Unlike the https path parser, absent parameters stay null here, and the request completes
      // even with no ids at all because next() is never called.
      val params = mutableMapOf<String, Any?>(
        "country_id" to countryId,
        "template_ids" to templateIds,
        "tag_ids" to tagIds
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
