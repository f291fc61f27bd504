/*
 * Routes links with host "login_method_manage" to the Flutter login method management page. The
 * router request it builds carries the caller's intent flags.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated(message = "已迁移，暂勿删")
class LoginMethodLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        Cable.get().openInternal(RouterRequest.create(context,"dravoro-flutter://account/login_method_manage_page"){intentFlags(intentFlag)})
    }

    /**
     * Matching uses the link host "login_method_manage", which is a separate string from the route
     * path opened in handle; changing one does not change the other.
     */
    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
            "login_method_manage" == it.host
        }
    }
}
