/*
 * Opens the feedback feature through a Cable function call instead of resolving a page, passing a
 * scene taken from the link.
 */
package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AccountFeedbackNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            val scene = Uri.parse(request.relativeNodePath).getQueryParameter("Feedback_Scene") ?: "report_problem_entry"
            // The scene is the Feedback_Scene query value, or report_problem_entry when it is
            // absent; for example, ?Feedback_Scene=x sends feedbackScene x.
            Cable.get().call("dravoro-func://feedback/open", mutableMapOf<String, Any?>().apply {
                put("feedbackScene", scene)
            })
        }
    }
}
