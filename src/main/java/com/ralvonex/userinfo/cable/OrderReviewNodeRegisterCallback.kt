/*
 * Parses a matched review route. It reads ticketId from the query of the path relative to the
 * registered node, copies it into the request's extra params as ticket_id, and completes with a
 * Flutter review-detail target.
 */
package com.ralvonex.userinfo.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class OrderReviewNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {

         node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                var relativePathUri = Uri.parse(routerRequest.relativeNodePath)
                // A missing ticketId becomes an empty string, so ticket_id is set on every parse.
                val ticketId = relativePathUri.getQueryParameter("ticketId") ?: ""
                relativePathUri.getQueryParameter("booking_ref_no")
                val m = routerRequest.extraParams
                m["ticket_id"] = ticketId
                routerCallback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/un_review_detail", m))
            }
        })

    }
}
