package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.modules.ttd.external.router.isActivityDetailInlineRenderEnabled

class ActivityDetailNodeRegisterCallback : INodeRegisterCallback {

    // The activity id is the part of the first path segment before the first "-"
    private fun redirectActivityDetail(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // relativeNodePath is the part of the URL below the registered "activity" node, so its
        // first segment is the activity slug.
        val path = Uri.parse(routerRequest.relativeNodePath)
        // For a slug "123-tokyo-tower" this yields "123"; with no "-" the whole segment is used.
        // An empty path has no segment 0 and is passed on with next().
        val snList = path.pathSegments.firstOrNull()?.substringBefore("-") ?: return routerCallback.next()

        val params = mutableMapOf<String, Any>().apply {
            put("activity_id", snList)
            // The inline-render flag is read on every request, so each redirect carries its
            // current value.
            put("aid_inline_render", isActivityDetailInlineRenderEnabled())
        }
        routerCallback.complete(ParseResult.Complete("dravoro-flutter://experience/activity_detail_redirect", params))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { currentRequest, routerCallback ->
            redirectActivityDetail(currentRequest, routerCallback)
        }
    }
}
