/*
 * Registers a parser that maps a single-segment path of the form id-name to the package detail
 * route from FnbInternalPageParamsPair.getFnbPackageDetail. It passes the first and last
 * hyphen-separated parts. Any other shape, or a null result, goes to next().
 */
package com.ralvonex.modules.fnb_module.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FnbPackageDetailNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {

        node.registerParser { request, callback -> resolvePackageDetail(request, callback) }
    }

    private fun resolvePackageDetail(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val relativeNodePath = routerRequest.relativeNodePath

        val parsedUri: Uri = Uri.parse(relativeNodePath)
        val segments: MutableList<String> = parsedUri.pathSegments
        // A trailing empty segment is left out of the count. With no segments at all, the count is
        // -1, which fails the check below.
        val segmentsSize: Int = segments.lastOrNull()?.let {
            if (it.isNotEmpty()) {
                segments.size
            } else {
                // if last is empty, take the segment size minus 1.
                segments.size - 1
            }
        } ?: segments.size - 1
        if (segmentsSize == 1) {
            val idAndName = segments[0]
            val split = idAndName.split("-")

            // Example: 123-set-menu splits into three parts, so 123 and menu are passed. A segment
            // with no hyphen gives one part and falls through.
            if (split.size >= 2) {
                val destPathExtra = FnbInternalPageParamsPair.getFnbPackageDetail(split.firstOrNull(), split.lastOrNull())
                if (destPathExtra != null) {
                    routerCallback.complete(ParseResult.Complete(destPathExtra.first, destPathExtra.second.toMutableMap()))
                    return
                }
            }
        }

        routerCallback.next()
    }

}
