/*
 * Registers a parser that answers requests with the Flutter frequent_info_v2 route, passing one
 * tab parameter taken from the query string.
 */
package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 *  注册常用旅客信息路由节点
 */
class ManagePassengersNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            val params = mutableMapOf<String, Any>()
            //获取query里面的参数列表
            val uri = Uri.parse(routerRequest.relativeNodePath)
            var tab = uri.getQueryParameter("tab")
            // A missing or empty tab falls back to travelers, so the destination always gets a
            // non-empty tab: "?tab=" gives travelers, and "?tab=contacts" passes contacts through.
            if (tab == null || tab.isEmpty()) {
                tab = "travelers"
            }
            params["tab"] = tab
            val result = ParseResult.Complete("dravoro-flutter://platform/frequent_info_v2", params)
            routerCallback.complete(result)
        }
    }
}
