package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.net.Uri

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.utils.checklogin.LoginChecker

internal class LoginNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if ("dravoro://login" == routeName) {
            // is_token_expired is honoured only when present and a real Boolean. In every other
            // case, including a null map or the string "false", the login is treated as a
            // token-expired one.
            val isTokenExpire = if (arguments?.containsKey("is_token_expired") == true &&
                arguments["is_token_expired"] is Boolean) {
                arguments["is_token_expired"].toString().toBoolean()
            } else {
                true
            }

            LoginChecker
                .with(activityContext)
                .isTokenExpire(isTokenExpire) // 是否是token过期场景
                .startCheck(arguments)
            return true
        }

        val uri = Uri.parse(routeName)
        val scheme = uri.scheme
        val host = uri.host

        if (scheme == "dravoro" && host == "login") {
            KRouter.get()
                .getService(IAccountService::class.java, "AccountServiceImpl")
                .jumpLoginWithCallback(
                    activityContext,
                    false,
                    paramsMap = arguments,
                )
            return true
        }
        return false
    }
}
