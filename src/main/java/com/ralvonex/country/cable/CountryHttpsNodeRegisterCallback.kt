/*
 * Parses https country paths with three parsers tried in registration order, each calling next()
 * to hand the request on when it does not match. The first builds a country_ttd link from a
 * category or tag in the path or query, the second sends {countryId}-{name}/hotels to the hotels
 * page, and the third falls back to the plain country page. Order matters: a hotels path that
 * carries template_id or tag_id is claimed by the first parser.
 */
package com.ralvonex.country.cable

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CountryHttpsNodeRegisterCallback : INodeRegisterCallback {
  override fun registered(node: ParserNode) {
    node.registerParser { routerRequest, routerCallback ->
      val uri = Uri.parse(routerRequest.relativeNodePath)
      val pathSegments = uri.pathSegments
      var templateIds = uri.getQueryParameter("template_id") ?: ""
      var tagIds = uri.getQueryParameter("tag_id") ?: ""
      var countryId: String

      if (pathSegments.isNotEmpty()) {
        // The country id is the text before the first dash of the first segment; for
        // 12-japan/34-food-cate this gives countryId 12 and, below, templateIds 34, which replaces
        // any template_id query value.
        countryId = pathSegments[0].split("-")[0]
        val lastSegment = pathSegments.last()
        if (lastSegment.contains("-cate")) {
          templateIds = pathSegments.last().split("-")[0]
        } else if (lastSegment.contains("-tag")) {
          tagIds = pathSegments.last().split("-")[0]
        }

        // With ids from neither the path nor the template_id and tag_id queries, the request falls
        // through; for example, a bare 12-japan reaches the country page parser.
        if (tagIds.isBlank() && templateIds.isBlank()) {
          routerCallback.next()
          return@registerParser
        }
        val t = "dravoro-native://consume_platform/country_ttd"
        val params = mutableMapOf<String, Any?>(
          "country_id" to countryId,
          "template_ids" to templateIds,
          "tag_ids" to tagIds,
          "l0id" to uri.getQueryParameter("L0ID"),
          "l1id" to uri.getQueryParameter("L1ID"),
          "l2id" to uri.getQueryParameter("L2ID"),
          "l3id" to uri.getQueryParameter("L3ID")
        )
        routerCallback.complete(
          ParseResult.Complete(
            t,
            params
          )
        )
      } else {
        routerCallback.next()
      }
    }
    // handle a country hotels path: {countryId}-{name}/hotels
    node.registerParser { routerRequest, routerCallback ->
      val uri = Uri.parse(routerRequest.relativeNodePath)
      val pathSegments = uri.pathSegments
      // Needs exactly two segments, so 12-japan/hotels/extra falls through.
      if (pathSegments.size == 2 && pathSegments[1] == "hotels") {
        val targetLink = "dravoro-flutter://hotels/vertical_page"
        routerCallback.complete(
          ParseResult.Complete(
            targetLink
          )
        )
      } else {
        routerCallback.next()
      }
    }
    node.registerParser { routerRequest, routerCallback ->
      val uri = Uri.parse(routerRequest.relativeNodePath)
      val pathSegments = uri.pathSegments
      // A blank prefix, as in -japan, or an empty path falls through to next().
      pathSegments.firstOrNull()?.split("-")?.get(0)?.takeUnless { it.isBlank() }?.let {
        routerCallback.complete(
          ParseResult.Complete(
            CountryRoutes.COUNTRY_PAGE,
            mutableMapOf(
              "country_id" to it
            )
          )
        )
      } ?: routerCallback.next()
    }
    node.defaultParser?.let {}
  }
}
