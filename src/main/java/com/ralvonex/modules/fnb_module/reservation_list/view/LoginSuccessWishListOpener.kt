package com.ralvonex.modules.fnb_module.reservation_list.view

import android.view.View
import com.dravoro.base_platform.router.StartPageConfig as PageRequestBuilder
import com.dravoro.base_platform.router.KRouter as PageRouter
import com.dravoro.base.business.account.OnLoginSuccess as LoginActionCallback

/** 收藏登录成功之后再次跳转的处理 */
internal class LoginSuccessWishListOpener(private val view: View) : LoginActionCallback {
    /**
     * The isLogin flag is not read; the wish list page opens whenever this callback fires, using
     * the clicked view's context.
     */
    override fun onLoginSuccess(isLogin: Boolean) {
        PageRouter.get().startPage(PageRequestBuilder.with(view.context, "account/page_wish_list").build())
    }
}
