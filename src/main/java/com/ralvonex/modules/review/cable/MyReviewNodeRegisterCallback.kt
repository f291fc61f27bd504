/*
 * Resolves my_reviews requests into a Flutter route, choosing the page from the request's extra
 * parameters.
 */
package com.ralvonex.modules.review.cable

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class MyReviewNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser(::parseMyReviewsRequest)
    }

    companion object {

        private fun parseMyReviewsRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            // Only the exact string "true" after toString() selects the my_reviews page, so a
            // Boolean true also matches. A missing key or any other value opens booking_list with
            // tab=review.
            val selectedReviewTab = routerRequest.extraParams["select_reviewed_tab"]?.toString()
            val result = if (selectedReviewTab == "true") {
                ParseResult.Complete("dravoro-flutter://consume_platform/my_reviews")
            } else {
                ParseResult.Complete(
                        "dravoro-flutter://consume_platform/booking_list",
                        mutableMapOf(Pair("tab", "review")))
            }
            routerCallback.complete(result)
        }
    }
}
