/*
 * The root node of the parse tree routes on the URI scheme. It finds the child registered for that
 * scheme, cuts the scheme from relativeNodePath and lets the child dispatch. A missing scheme or
 * unknown scheme is handled by doParse on the root itself. On the way back up, the request is
 * passed on unchanged.
 */
package com.dravoro.router.parsetree.internal.node

import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.ParserNode
import com.dravoro.router.util.filterStringAfter
import com.dravoro.router.util.logger

class ParserNodeRoot(name: String) : ParserNode(name) {
    override fun dispatchToChild(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        Cable.get().logger().w("Cable", "dispatchToChild()  -----> $name 分发给子节点，routerRequest: $routerRequest")

        val uri = Uri.parse(routerRequest.relativeNodePath)
        val nextSchema = uri.scheme
        if (nextSchema.isNullOrEmpty()) { // url无 schema， 执行默认路由
            doParse(routerRequest, routerCallback)
            return;
        }
        // 匹配schema
        val children = findChildren(nextSchema)
        if (children == null) {
            doParse(routerRequest, routerCallback);
            return
        }
        // 匹配完 schema 后，将本 schema 从 path 去除掉，以便后续 children 去分发
        routerRequest.propertiesEditableFlag = true
        // filterStringAfter cuts the path at the scheme, so the child receives only the part that
        // follows it.
        routerRequest.relativeNodePath = routerRequest.relativeNodePath.filterStringAfter(nextSchema)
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
            // Unlike the scheme, host and path nodes, the root adds nothing back to the path
            // before calling the parent's default parser.
            parent.defaultParser.parse(routerRequest, routerCallback)
        }
    }
}
