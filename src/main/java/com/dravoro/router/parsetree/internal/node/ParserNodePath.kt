/*
 * A path node in the parse tree matches the first remaining path segment against its children and
 * drops that segment before handing the request down. With no segments left or no matching child,
 * it falls back to doParse on itself. When it returns the request to its parent's default parser,
 * it first puts its own name back at the front of the path. Every edit of relativeNodePath is
 * wrapped in setting propertiesEditableFlag true, then false.
 */
package com.dravoro.router.parsetree.internal.node

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.ParserNode
import com.dravoro.router.util.dropFirstPath

class ParserNodePath(name: String) : ParserNode(name) {
    override fun dispatchToChild(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val pathSegments = uri.pathSegments
        if (pathSegments.isEmpty()) { // 无后续path需要匹配
            doParse(routerRequest, routerCallback)
            return
        }
        val nextPath = pathSegments[0]
        val children = findChildren(nextPath)
        if (children == null) {
            doParse(routerRequest, routerCallback)
            return
        }
        routerRequest.propertiesEditableFlag = true
        // dropFirstPath removes the matched segment, so the child matches on the segment after it.
        routerRequest.relativeNodePath = routerRequest.relativeNodePath.dropFirstPath()
        routerRequest.propertiesEditableFlag = false
        children.dispatchRouter(routerRequest, routerCallback)
    }

    override fun dispatchToParentDefaultParser(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback,
    ) {
        // 没有父节点，交给后续流程处理
        val parent = parentNode
        if (parent == null) {
            routerCallback.next()
        } else {
            // 重新拼接上本 path，以便父节点的 default 消费这个 path
            routerRequest.propertiesEditableFlag = true
            // With name "detail", "x/y" becomes "detail/x/y", while "?id=3" becomes "detail?id=3"
            // and "/x" becomes "detail/x". The slash is added only when neither a query nor a
            // slash already starts the path.
            if (!routerRequest.relativeNodePath.startsWith("?") && !routerRequest.relativeNodePath.startsWith("/")) {
                routerRequest.relativeNodePath = name + "/" + routerRequest.relativeNodePath
            } else {
                routerRequest.relativeNodePath = name + routerRequest.relativeNodePath
            }
            routerRequest.propertiesEditableFlag = false

            // The parent's default parser now sees this segment as if no deeper match had been
            // tried.
            parent.defaultParser.parse(routerRequest, routerCallback)
        }
    }
}
