package com.dravoro.account_implementation.public_login.utils

import android.content.Context
import com.dravoro.base.business.webview.IWebViewService
import com.dravoro.base_platform.router.KRouter

/**
 * Helpers shared by the public login pages.
 */
object PublicLoginUtils {

    /**
     * Opens the help centre (for users who get no code or can't log in).
     */
    @JvmStatic
    fun goHelpCenter(context: Context) {
        KRouter.get().getService(IWebViewService::class.java, IWebViewService.KEY).startHelpCenterPage(context)
    }
}
