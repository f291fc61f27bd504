/*
 * Login-success callback that ignores the isLogin flag and starts the account wish-list page from
 * the context of the view it was given.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import android.view.View
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base.business.account.OnLoginSuccess

/** 收藏登录成功之后再次跳转的处理 */
internal class LoginSuccessWishListOpener(private val view: View) : OnLoginSuccess {
    override fun onLoginSuccess(isLogin: Boolean) {
        KRouter.get().startPage(StartPageConfig.with(view.context, "account/page_wish_list").build())
    }
}
