/*
 * Handles taps on a list by position: position 1 opens the help center page through the router's
 * web-view service, and position 0 opens the wish list once a login check passes.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import android.view.View
import android.widget.AdapterView
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.utils.checklogin.LoginChecker
import com.dravoro.base.business.webview.IWebViewService

internal object FnbReservationItemClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(
            parent: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long
    ) {
        if (position == 1) {
            KRouter.get().getService(IWebViewService::class.java, "WebViewService").startHelpCenterPage(view.context)
        } else if (position == 0) {
            // Any other position does nothing; opening the wish list waits for the login-success
            // callback from LoginChecker.
            LoginChecker.with(view.context)
                    .onLoginSuccess(LoginSuccessWishListOpener(view))
                    .startCheck()
        }
    }
}
