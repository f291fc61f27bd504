/*
 * Handles taps on the title bar's more-menu items. The item at position 1 opens the help center
 * page through a web view service looked up from the router. The item at position 0 runs a login
 * check that opens the wishlist once login succeeds.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.view.View
import android.widget.AdapterView
import com.dravoro.base.business.webview.IWebViewService
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.utils.checklogin.LoginChecker

internal object HelpCenterItemClickListener: AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Any position other than 0 or 1 is ignored.
        if (position == 1) {
            val service = KRouter.get().getService(IWebViewService::class.java, "WebViewService")
            service.startHelpCenterPage(view.context)
        } else if (position == 0) {
            LoginChecker.with(view.context).onLoginSuccess(WishlistLoginCallback(view)).startCheck()
        }
    }
}
