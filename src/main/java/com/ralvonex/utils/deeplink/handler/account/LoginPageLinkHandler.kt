/*
 * Opens the native login page for links with host "login". Several fields of the parsed bean are
 * copied into string parameters on the router request.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 登录界面的扽链接
 *
 */
@Deprecated(message = "已迁移，暂勿删")
class LoginPageLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        Cable.get().openInternal(RouterRequest.create(context,"dravoro-native://account/login"){
            // Every value goes through toString, so the page receives text such as "true" or
            // "false". is_need_show_change_currency is the negation of forceNotChangeCurrency, so
            // forceNotChangeCurrency = true yields "false".
            extraParams(mutableMapOf("request_code" to linkActionParseBean.requestCodeLogin.toString(),"is_need_show_bind" to linkActionParseBean.checkPhoneAndEmailBind.toString(),"is_token_expired" to linkActionParseBean.isTokenExpired.toString(),
                "is_need_show_change_currency" to (!linkActionParseBean.forceNotChangeCurrency).toString()
                ))
        })
    }

    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
           "login" == it.host
        }
    }
}
