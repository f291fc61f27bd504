/*
 * Registers a parser that answers reset-password requests with the Flutter email reset route,
 * passing on the rid and token query parameters.
 */
package com.dravoro.account_implementation.router.node.account

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * 重设密码页
 */
class ResetPwdNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            //获取query里面的参数列表
            val uri = Uri.parse(routerRequest.relativeNodePath)
            val map = mutableMapOf<String, Any>()
            // An absent parameter becomes an empty string, not null, so both keys are always in
            // the map and the page must treat an empty value as missing.
            map["rid"] = uri.getQueryParameter("rid") ?: ""
            map["token"] = uri.getQueryParameter("token") ?: ""

            val result = ParseResult.Complete("dravoro-flutter://account/email_reset_pwd_page", map)
            routerCallback.complete(result)
        }
    }
}
