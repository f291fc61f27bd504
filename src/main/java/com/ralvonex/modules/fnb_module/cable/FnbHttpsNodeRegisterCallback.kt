/*
 * Maps F&B paths to in-app pages by trying three shapes in order. A numeric city prefix with an
 * optional recognised page type goes to the vertical page. "restaurant/<id>-..." goes to the
 * restaurant page. A known city page type followed by a hyphenated value goes to the hub page.
 * Anything else, or a helper that returns null, is passed on with next().
 */
package com.ralvonex.modules.fnb_module.cable

import android.net.Uri
import android.text.TextUtils
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.modules.fnb_module.constants.FnbHostDeepLinkPageType

class FnbHttpsNodeRegisterCallback : INodeRegisterCallback {

    /**
     * These are the first segments that the hub-page branch accepts. Each one must be followed by
     * a second segment that contains at least one hyphen.
     */
    val cityPageTypes = setOf("city-area","city-category","city-cuisine","city-acategory","city-acuisine","city-theme","city-highlight")

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseHttpsRequest(this, routerRequest, routerCallback)
        }
    }

    private fun parseHttpsRequest(
        callback: FnbHttpsNodeRegisterCallback,
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val pathSegments = uri.pathSegments
        // As in the discount parser, a trailing empty segment is ignored, so "12-paris/" counts as
        // size 1.
        val size = if (pathSegments.lastOrNull().isNullOrEmpty()) {
            pathSegments.size - 1
        } else {
            pathSegments.size
        }

        val response = if (
            (size == 1 || size == 2) &&
            !pathSegments[0].split("-").getOrNull(0).isNullOrBlank() &&
            TextUtils.isDigitsOnly(pathSegments[0].split("-").getOrNull(0)) &&
            (pathSegments.getOrNull(1).isNullOrEmpty() ||
            // 第二段为空或为可识别的页面类型时解析为 fnb vertical
            FnbHostDeepLinkPageType.parse(pathSegments.getOrNull(1) ?: "") != null)
        ) {
            // The second segment is passed raw as pageType, and the "query" parameter is passed as
            // searchKey. For example, "12-paris/<type>?query=noodle" gives city "12" and search
            // key "noodle".
            FnbInternalPageParamsPair.getFnbVertical(
                pathSegments[0].split("-").getOrNull(0) ?: "",
                pathSegments.getOrNull(1),
                uri.getQueryParameter("query")
            )
        } else if (size == 2 && pathSegments.getOrNull(0) == "restaurant") {
            if (!pathSegments.getOrNull(1)?.split("-")?.getOrNull(0).isNullOrBlank() &&
                TextUtils.isDigitsOnly(pathSegments.getOrNull(1)?.split("-")?.getOrNull(0))) {
                FnbInternalPageParamsPair.getFnbRestaurant(
                    pathSegments.getOrNull(1)?.split("-")?.getOrNull(0) ?: ""
                )
            } else {
                null
            }
        } else if (size == 2 && pathSegments.getOrNull(0) in callback.cityPageTypes) {
            val items = pathSegments.getOrNull(1)?.split("-")
            // split always returns at least one item, so a size below 2 means the segment has no
            // hyphen. "city-area/3-5" reaches the hub page with page_params "3-5".
            if (items.isNullOrEmpty() || items.size < 2) {
                null
            } else {
                FnbInternalPageParamsPair.getFnbHubPage(
                    pathSegments.getOrNull(0) ?: "",
                    pathSegments.getOrNull(1) ?: ""
                )
            }
        } else {
             null
        }
        response?.let {
            routerCallback.complete(ParseResult.Complete(it.first, it.second.toMutableMap()))
            return
        }
        routerCallback.next()
    }
}
