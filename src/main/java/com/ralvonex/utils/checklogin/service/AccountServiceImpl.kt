/*
 * Registers with the router as the singleton IBaseAccountService under the key AccountServiceImpl.
 * goLoginPage passes the token-expired flag to LoginChecker. It wraps the optional success and
 * failure callbacks in LoginChecker's lambdas and then starts the check.
 */
package com.ralvonex.utils.checklogin.service

import android.content.Context

import com.dravoro.base.business.account.IBaseAccountService
import com.dravoro.base.business.account.OnLoginFailed
import com.dravoro.base.business.account.OnLoginSuccess
import com.ralvonex.utils.checklogin.LoginChecker
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IBaseAccountService::class], key = ["AccountServiceImpl"], singleton = true)
class AccountServiceImpl : IBaseAccountService {
    override fun goLoginPage(context: Context, isTokenExpired: Boolean, onLoginSuccess: OnLoginSuccess?, onLoginFailed: OnLoginFailed?) {
        LoginChecker.with(context)
            .isTokenExpire(isTokenExpired)
            .onLoginSuccess { b -> onLoginSuccess?.onLoginSuccess(b) }
            .onLoginFailed { onLoginFailed?.onLoginFailed() }
            .startCheck()
    }
}
