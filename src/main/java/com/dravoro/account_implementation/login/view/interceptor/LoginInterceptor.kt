/*
 * A page interceptor that sends the intercepted route to the account service's login flow instead
 * of the target page. It reads the token-expired flag and invite code from the parsed params. It
 * merges the query of origin_business_url, the route params and a deeplink trace id into one map,
 * and passes them to jumpLoginWithCallback.
 */
package com.dravoro.account_implementation.login.view.interceptor

import android.net.Uri
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback

class LoginInterceptor : IPageInterceptor {
    private companion object{
        const val DEEPLINK_TRACE_ID_KEY = "_dl_trace_id"
    }
    override fun intercept(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInterceptorCallback: IPageInterceptorCallback
    ) {
        val routerRequestParam = parseResult.params
        // Only a real Boolean counts; a string "true" falls back to false.
        val isTokenExpired = if (routerRequestParam.containsKey("is_token_expired")
            && routerRequestParam["is_token_expired"] is Boolean
        ) routerRequestParam["is_token_expired"] as Boolean else false

        val inviteCode = if (routerRequestParam.containsKey("invite_code")
            && routerRequestParam["invite_code"] is String
        ) routerRequestParam["invite_code"] as String else null

        //解析origin_business_url中的参数，去掉signin_jump
        val originParams = try {
            val originBusinessUrl = routerRequestParam["origin_business_url"] as? String
            if (!originBusinessUrl.isNullOrEmpty()) {
                val uri = Uri.parse(originBusinessUrl)
                val queryNames = uri.queryParameterNames
                // Example: a query of ?a=1&signin_jump=y gives {a=1}; a malformed URL or parse
                // error yields an empty map.
                queryNames.filter { it != "signin_jump" }
                    .associateWith { uri.getQueryParameter(it) }
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            emptyMap()
        }

        // 安全转换
        val dlTraceId = routerRequest.extraParams[DEEPLINK_TRACE_ID_KEY] as? String
        val fixedParams: Map<String, String> = if (!dlTraceId.isNullOrEmpty()) {
            mapOf(DEEPLINK_TRACE_ID_KEY to dlTraceId)
        } else emptyMap()

        // Later maps win on key clashes: route params override origin query values, and the trace
        // id overrides both.
        val p = originParams + routerRequestParam + fixedParams

        KRouter.get().getService(
            IAccountService::class.java, "AccountServiceImpl"
        ).jumpLoginWithCallback(routerRequest.context, isTokenExpired, inviteCode, p)
    }
}
