package com.ralvonex.country.cable

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CountryDravoroNodeRegisterCallback : INodeRegisterCallback {

  override fun registered(node: ParserNode) {
    node.registerParser { routerRequest, routerCallback ->
      val uri = Uri.parse(routerRequest.relativeNodePath)
      // A missing id yields an empty country_id, and the parser still completes rather than
      // passing the request on.
      val countryId = uri.getQueryParameter("id").orEmpty()
      val targetLink = CountryRoutes.COUNTRY_PAGE
      val params = mutableMapOf<String, Any?>(
        "country_id" to countryId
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
