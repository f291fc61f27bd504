/*
 * A router service for the login URL, marked deprecated, reads three flags from params. When
 * params hold a Context, it opens the login screen through a newly created AccountServiceImpl.
 */
package com.dravoro.account_implementation.router.service

import android.content.Context
import com.dravoro.account_implementation.service.AccountServiceImpl
import com.dravoro.router.crouter.service.IRouterService
import com.dravoro.router.crouter.service.IRouterServiceCallback
import com.dravoro.router.interfaces.KServiceRouter
import com.dravoro.router.util.stringValueOfKey

/**
 *已经迁移，明面上应该是不会使用到这个类，先暂时不删吧 - -！
 */
@KServiceRouter(serviceUrl = "dravoro-func://account/login")
@Deprecated("已经迁移，明面上应该是不会使用到这个类，先暂时不删吧 - -！")
class LoginPageService : IRouterService {
    override fun deal(params: Map<String, Any>, routerCallback: IRouterServiceCallback?) {
        val context = params["context"]
        // stringValueOfKey falls back to "false" when the key is absent, and toBoolean is true
        // only for "true" in any letter case, so any other text gives false.
        val isNeedShowBind =
            params.stringValueOfKey("is_need_show_bind", "false").toBoolean()
        val isTokenExpired =
            params.stringValueOfKey("is_token_expired", "false").toBoolean()

        val isNeedShowChangeCurrency =
            params.stringValueOfKey("is_need_show_change_currency", "false")
                .toBoolean()
        val service =
            AccountServiceImpl()
        // If params hold no Context, the call does nothing and the callback is not invoked.
        if (context is Context) {
            service.jumpLogin(
                context, isNeedShowBind, isTokenExpired,
                !isNeedShowChangeCurrency
            )
        }
    }
}
