/*
 * A host node in the parse tree reads the first path segment of the remaining relative path, picks
 * the child with that name and trims the path before handing it down. If no segment or no child
 * matches, it handles the request itself through doParse. When it falls back upward, it restores
 * its name as the URI authority for the parent's default parser. relativeNodePath is state that
 * every node rewrites, and each edit sits between setting propertiesEditableFlag true and false.
 */
package com.dravoro.router.parsetree.internal.node

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.ParserNode
import com.dravoro.router.util.filterStringAfter

class ParserNodeHost(name: String) : ParserNode(name) {
    override fun dispatchToChild(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val pathSegments: List<String> = uri.pathSegments
        // A path such as "?id=1" has no segments, so this host node handles the request itself.
        if (pathSegments.isEmpty()) {
            doParse(routerRequest, routerCallback)
            return
        }
        val nextHost = pathSegments[0]
        val children = findChildren(nextHost)
        if (children == null) {
            doParse(routerRequest, routerCallback)
            return
        }
        routerRequest.propertiesEditableFlag = true
        // The path is cut at the matched segment before the child dispatches on what remains.
        routerRequest.relativeNodePath = routerRequest.relativeNodePath.filterStringAfter(nextHost)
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
            // 重新设置本 host 为 authority，以便父节点的 default 消费
            routerRequest.propertiesEditableFlag = true
            val builder = Uri.parse(routerRequest.relativeNodePath).buildUpon()
            // With name "shop", the path "/list?x=1" gains "shop" as its authority again, so the
            // parent still sees the host it routed on.
            builder.authority(name)
            routerRequest.relativeNodePath = builder.toString()
            routerRequest.propertiesEditableFlag = false
            parent.defaultParser.parse(routerRequest, routerCallback)
        }
    }
}
