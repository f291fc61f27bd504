/*
 * Turns an email login link into the email_link_login Flutter page, passing its rid and token
 * query values.
 */
package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class EmailLinkLoginNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            val uri = Uri.parse(request.relativeNodePath)

            callback.complete(ParseResult.Complete("dravoro-flutter://account/email_link_login", mutableMapOf<String, Any?>().apply {
                // Missing parameters become empty strings rather than null, so both keys always
                // hold a String; a link carrying only rid=5 gives an empty token.
                put("rid", uri.getQueryParameter("rid") ?: "")
                put("token", uri.getQueryParameter("token") ?: "")
            }))
        }
    }
}
