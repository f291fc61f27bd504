/*
 * A scheme node in the parse tree routes on the URI host. It finds the child registered for that
 * host, cuts the path at the host and lets the child dispatch on what remains. With no host or no
 * matching child, it handles the request itself through doParse. When it falls back to its
 * parent's default parser, it first sets its own name as the URI scheme again, so the parent sees
 * a full URL.
 */
package com.dravoro.router.parsetree.internal.node

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.ParserNode
import com.dravoro.router.util.filterStringAfter

class ParserNodeSchema(name: String) : ParserNode(name) {
    override fun dispatchToChild(routerRequest: RouterRequest, routerCallback: IRouterCallback) {

        val uri = Uri.parse(routerRequest.relativeNodePath)
        // A path such as "//shop/list" with no scheme still yields host "shop", because Uri.parse
        // reads the authority that follows "//".
        val nextHost = uri.host
        if (nextHost.isNullOrEmpty()) {
            // 1. url无host， 执行默认路由
            doParse(routerRequest, routerCallback)
            return;
        }
        val children = findChildren(nextHost)
        if (children == null) {
            doParse(routerRequest, routerCallback);
            return;
        }

        // 2. 命中 host 子节点，去掉 path 中 host 及之前的部分，交给子节点分发
        routerRequest.relativeNodePath = routerRequest.relativeNodePath.filterStringAfter(nextHost)

        // After this call the child owns the request, and this node does no further work on it.
        children.dispatchRouter(routerRequest, routerCallback)
    }

    override fun dispatchToParentDefaultParser(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        // 没有父节点，交给后续流程处理
        val parent = parentNode
        if (parent == null) {
            routerCallback.next()
        } else {
            // 重新拼接上本 schema，以便父节点的 default 消费这个 schema
            routerRequest.propertiesEditableFlag = true
            val builder = Uri.parse(routerRequest.relativeNodePath).buildUpon()
            builder.scheme(name)
            routerRequest.relativeNodePath = builder.toString()
            routerRequest.propertiesEditableFlag = false

            parent.defaultParser.parse(routerRequest, routerCallback)
        }
    }
}
