/*
 * Gates page navigation on login as a router page interceptor. A logged-in user's request passes
 * straight on; otherwise the block is reported to the lifecycle listener and the login flow opens
 * with the parsed page params. The account service is looked up from the router on each intercept
 * call. The blocked page is resumed by calling next on the interceptor callback, either at once or
 * from the login success callback.
 */
package com.dravoro.account_external.router.interceptor

import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.IPageInterceptor
import com.dravoro.router.crouter.page.IPageInterceptorCallback

/**
 * 页面拦截器: 未登录时先跳转登录, 登录成功后再继续打开目标页面.
 */
class LoginPageInterceptor : IPageInterceptor {

    // 登录后需要校验邮箱/手机绑定的页面
    private val needCheckEmailPhoneNumBindAfterLoggedInPages = setOf<String>(
        "dravoro-native://account/settings",
        "dravoro-flutter://account/profile",
        "dravoro-native://account/wishlist",
        "dravoro-native://account/ysim",
        "dravoro-native://account/invite",
    )

    override fun intercept(
        routerRequest: RouterRequest,
        parseResult: ParseResult.Complete,
        pageInterceptorCallback: IPageInterceptorCallback
    ) {
        val accountService =
            KRouter.get().getService(IAccountService::class.java, IAccountService.SERVICE_KEY)
        //检查是否登录
        if (accountService.isLoggedIn()) {
            // Returning here keeps a logged-in user from also starting the login flow.
            pageInterceptorCallback.next()
            return
        }

        // notify the lifecycle listener that the page was blocked for login
        Cable.get().lifecycleListener()
            ?.onCableDidInterceptorBlock(routerRequest.originalPageUrl, "login")

        //跳转
        accountService.jumpLoginWithCallback(routerRequest.context,
            false,
            null,
            parseResult.params,
            object : LoginActionCallback {
                // Resumes the blocked navigation only after login succeeds.
                override fun onSuccess() {
                    //调用单一页面拦截器的下一步
                    pageInterceptorCallback.next()
                }

                // Cancelling does nothing, so on this path next is not called and the target page
                // does not open.
                override fun onCancel() {

                }
            })
    }

    /**
     * True only for an exact string match against the set above.
     */
    private fun needCheckEmailPhoneNumBindAfterLoggedIn(targetPageInnerRouter: String) =
        needCheckEmailPhoneNumBindAfterLoggedInPages.contains(targetPageInnerRouter)
}
