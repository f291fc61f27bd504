package com.ralvonex.cable.plan

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * Routes any plan path containing "explore" to the explore map page,
 * passing on its query parameters (location, areaId, expand, poiId, type,
 * leafCategoryIds, actId, poiName, booking info) and the isSurprise extra.
 */
class PlanExploreMapNodeRegisterCallback: INodeRegisterCallback {

  override fun registered(node: ParserNode) {
    node.registerParser { routerRequest, routerCallback ->
      parseExploreMapRequest(routerRequest, routerCallback)
    }
  }

  /**
   * areaId, expand and poiId go through toIntOrNull(), so a non-numeric value such as "abc" is
   * dropped and passed on as null. Missing parameters are passed on as null.
   */
  private fun parseExploreMapRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
    val url = Uri.parse(routerRequest.relativeNodePath)
    // isSurprise is read from the request extras, not the URL query, and defaults to the string
    // "false" when absent.
    var isSurprise = routerRequest.extraParams["isSurprise"]?.toString() ?: "false"
    // Any path that merely contains "explore" matches; other plan paths fall through via next() so
    // later parsers can try.
    if (url.path?.contains("explore") == true) {
      routerCallback.complete(
        ParseResult.Complete(
          "dravoro-native://consume_platform/plan_explore_map_page",
          mutableMapOf(
            "location" to url.getQueryParameter("location") as String?,
            "areaId" to url.getQueryParameter("areaId")?.toIntOrNull(),
            "expand" to url.getQueryParameter("expand")?.toIntOrNull(),
            "poiId" to url.getQueryParameter("poiId")?.toIntOrNull(),
            "type" to url.getQueryParameter("type") as String?,
            "leafCategoryIds" to url.getQueryParameter("leafCategoryIds") as String?,
            "actId" to url.getQueryParameter("actId") as String?,
            "poiName" to url.getQueryParameter("poiName") as String?,
            "isSurprise" to isSurprise,
            "booking_reference_no" to (url.getQueryParameter("booking_reference_no") as String?),
            "booking_trip_index" to (url.getQueryParameter("booking_trip_index") as String?),
          )
        )
      )
    } else {
      routerCallback.next()
    }
  }

}
